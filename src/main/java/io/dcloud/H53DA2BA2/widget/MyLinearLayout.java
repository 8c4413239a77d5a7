/*
 * A LinearLayout that, while its openEnabled flag is false, takes touch gestures away from its
 * children once the finger has moved less than 15 pixels along either axis since the press. While
 * the flag is true, which every constructor sets, it never intercepts a move or release. The press
 * position is recorded on ACTION_DOWN and compared on each later move and on release.
 */
package io.dcloud.H53DA2BA2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可屏蔽ondrag手势的线性布局
 */
public class MyLinearLayout extends LinearLayout {
    /**
     * Press coordinates from the last ACTION_DOWN, cast to int. Move and release distances are
     * measured from them.
     */
    private int downX;
    private int downY;
    private boolean openEnabled;

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        openEnabled = true;
    }

    public MyLinearLayout(Context context) {
        super(context);
        openEnabled = true;
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        openEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (openEnabled) {
                    return false;
                }
                int move_x = (int) ev.getX();
                int move_y = (int) ev.getY();
                int temp_move_x = Math.abs(move_x - downX);
                int temp_move_y = Math.abs(move_y - downY);
                Log.i("MotionEvent.ACTION_UP", "11111move_x=" + temp_move_x + "=move_y=" + temp_move_y);
                // This intercepts when either distance is under 15, not only when both are. From a
                // press at (100,100), a release at (130,105) gives 30 and 5 and is intercepted,
                // while (130,130) gives 30 and 30 and goes to the default handling.
                if (temp_move_x < 15 || temp_move_y < 15) {
                    Log.i("MotionEvent.ACTION_UP", "2222move_x=" + temp_move_x + "=move_y=" + temp_move_y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (openEnabled) {
                    return false;
                }
                move_x = (int) ev.getX();
                move_y = (int) ev.getY();
                temp_move_x = Math.abs(move_x - downX);
                temp_move_y = Math.abs(move_y - downY);
                Log.i("MotionEvent.ACTION_UP", "11111move_x=" + temp_move_x + "=move_y=" + temp_move_y);
                if (temp_move_x < 15 || temp_move_y < 15) {
                    Log.i("MotionEvent.ACTION_UP", "2222move_x=" + temp_move_x + "=move_y=" + temp_move_y);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Passing false turns on the 15-pixel interception, and true turns it off again.
     */
    public void setOpenEnabled(boolean openEnabled) {
        this.openEnabled = openEnabled;
    }

}
