/*
 * Displays an hours, minutes and seconds countdown in three text fields and lowers it by one
 * second each time its Handler receives a message. Each step borrows from the next larger unit, as
 * in written subtraction. Once all three units would drop below zero, it shows 00:00:00 and
 * cancels the Timer.
 */
package io.dcloud.H53DA2BA2.libbasic.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.libbasic.R;

import java.util.Timer;

/**
 * 定时器 倒计时
 */

public class RushBuyCountDownTimerView extends LinearLayout {

    private Timer timer;
    private Context context;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;

    /**
     * Any message runs tick; because it is created without a Looper argument, it handles messages
     * on the thread that constructed the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tick();
        }
    };

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_countdowntimer, this);
        hourView = (TextView) view.findViewById(R.id.tv_hour_unit);
        minuteView = (TextView) view.findViewById(R.id.tv_min_unit);
        secondView = (TextView) view.findViewById(R.id.tv_sec_unit);
    }

    /**
     * 取消计时
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Example: 01:00:00 becomes 00:59:59, since seconds and minutes both wrap to 59 and hours drop
     * to 00; at 00:00:00 all three wrap, and the fields are reset to zero.
     */
    private void tick() {
        if (decrementUnit(secondView)) {
            if (decrementUnit(minuteView)) {
                if (decrementUnit(hourView)) {
                    hourView.setText("00");
                    minuteView.setText("00");
                    secondView.setText("00");

                    cancelTimer();
                }
            }
        }
    }

    private boolean decrementUnit(TextView unit) {
        // The field text must be a decimal integer, or Integer.valueOf throws
        // NumberFormatException.
        int time = Integer.valueOf(unit.getText().toString());
        time = time - 1;
        if (time < 0) {
            unit.setText(59 + "");
            return true;
        } else {
            // Single-digit values get a leading zero, so 10 becomes "09".
            unit.setText((time / 10 == 0 ? "0" : "") + time + "");
            return false;
        }
    }

}
