// Stand-in for CountdownView (not served): only the members this app calls.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** Shows the time left, as "N天 HH:mm:ss" (days only when there are some), ticking every second. */
public class CountdownView extends TextView {
    private long endAt;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endAt - SystemClock.elapsedRealtime();
            show(Math.max(0, left));
            if (running && left > 0) {
                postDelayed(this, Math.min(1000, left));
            } else {
                running = false;
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down millis. */
    public void start(long millis) {
        removeCallbacks(tick);
        endAt = SystemClock.elapsedRealtime() + millis;
        running = true;
        tick.run();
    }

    /** Stops the count where it is. */
    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    /** Shows all zeros. */
    public void allShowZero() {
        show(0);
    }

    private void show(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        setText(days > 0 ? days + "天 " + time : time);
    }
}
