/*
 * A ScrollView that lets horizontal swipes reach its children by summing absolute movement on each
 * axis since the press and not intercepting while horizontal movement leads.
 */
package io.dcloud.H53DA2BA2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ViewPageScrollView extends ScrollView {
    private float lastX;
    private float lastY;
    private float totalDy;
    private float totalDx;

    public ViewPageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 根据累计的横向/纵向滑动距离决定是否拦截:
     * 横向滑动更多时不拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                float dx = currentX - lastX;
                float dy = currentY - lastY;
                dx = Math.abs(dx);
                dy = Math.abs(dy);
                // Totals run from ACTION_DOWN, not from the last move. Steps of (8,3) and (2,6)
                // give 10 against 9 and are not intercepted, and a further (0,4) makes 10 against
                // 13 and leaves the choice to ScrollView.
                totalDy += dy;
                totalDx += dx;
                lastX = currentX;
                lastY = currentY;
                if (totalDx > totalDy) {
                    //左右滑动的时候, 不拦截, 让Viewpage处理
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
