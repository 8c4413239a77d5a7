package io.dcloud.H53DA2BA2.libbasic.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义viewpage
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 子view是ViewPager时，仅在其位于第一页时返回true
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // For a nested ViewPager, dx and checkV are ignored. Returning true stops this pager from
        // taking the drag.
        if (v instanceof ViewPager) {
            return  ((ViewPager) v).getCurrentItem() == 0 ;
        }

        return super.canScroll(v, checkV, dx, x, y);
    }
}
