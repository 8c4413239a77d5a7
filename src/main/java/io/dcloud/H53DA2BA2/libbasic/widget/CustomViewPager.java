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
     * 子view是ViewPager时，在其位于第一页或仍可沿拖动方向滚动时返回true
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // For a nested ViewPager, checkV is ignored and dx only matters past the first page.
        // Returning true stops this pager from taking the drag.
        if (v instanceof ViewPager) {
            return  ((ViewPager) v).getCurrentItem() == 0 || v.canScrollHorizontally(-dx);
        }

        return super.canScroll(v, checkV, dx, x, y);
    }
}
