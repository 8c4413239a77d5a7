// Stand-in for MagicIndicator (not served): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public final class UIUtil {
    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /** Where a title's text sits inside it (the whole view for other titles), in its own coordinates. */
    public static Rect contentBounds(View title) {
        // MagicIndicator takes a title's content edges from IMeasurablePagerTitleView's
        // getContentLeft, getContentRight and related methods, whereas here they are found by
        // measuring the text as one centred line.
        if (title instanceof BadgePagerTitleView) {
            View inner = (View) ((BadgePagerTitleView) title).getInnerPagerTitleView();
            if (inner != null) {
                Rect bounds = contentBounds(inner);
                bounds.offset(inner.getLeft(), inner.getTop());
                return bounds;
            }
        }
        if (title instanceof TextView) {
            TextView text = (TextView) title;
            Paint.FontMetrics metrics = text.getPaint().getFontMetrics();
            int width = (int) text.getPaint().measureText(text.getText().toString());
            int height = (int) (metrics.descent - metrics.ascent);
            int left = (title.getWidth() - width) / 2;
            int top = (title.getHeight() - height) / 2;
            return new Rect(left, top, left + width, top + height);
        }
        return new Rect(0, 0, title.getWidth(), title.getHeight());
    }
}
