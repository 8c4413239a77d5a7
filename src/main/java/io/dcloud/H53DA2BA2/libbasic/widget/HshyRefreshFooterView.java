/*
 * Footer for a swipe-to-load list that shows the state of a pull-up load: an arrow while dragging,
 * a spinner while loading and a success icon when done. The layout library drives it through the
 * SwipeTrigger callbacks. onMove turns the arrow when the drag passes the footer's height, and
 * reachedEnd remembers which side of that line the drag is on, so each crossing animates once.
 */
package io.dcloud.H53DA2BA2.libbasic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import io.dcloud.H53DA2BA2.libbasic.R;

public class HshyRefreshFooterView extends RelativeLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    private TextView tipText;
    private ImageView arrowView;
    private ImageView successView;
    private ProgressBar progressBar;
    private Animation rotateUpAnim;
    private Animation rotateDownAnim;
    /**
     * True while the arrow is turned up after the drag passed the threshold; cleared on complete
     * and on reset.
     */
    private boolean reachedEnd = false;

    public HshyRefreshFooterView(Context context) {
        this(context, null);
    }

    public HshyRefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HshyRefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attached to this view, so the children can be looked up by id here, whether the footer is
        // inflated from XML or created in code.
        LayoutInflater.from(getContext()).inflate(R.layout.basic_layout_refresh_footer, this, true);
        tipText = (TextView) findViewById(R.id.tvRefresh);
        arrowView = (ImageView) findViewById(R.id.ivArrow);
        successView = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        rotateUpAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDownAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

    @Override
    public void onLoadMore() {
        successView.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tipText.setText(R.string.more_loading);
    }

    @Override
    public void onPrepare() {
        Log.d("TwitterRefreshFooter", "onPrepare()");
    }

    @Override
    public void onMove(int offset, boolean complete, boolean automatic) {

        // Moves after completion change nothing, keeping the state that onComplete set.
        if (!complete) {
            arrowView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            successView.setVisibility(GONE);

            // Offsets are negative when pulled up; with a 120 px footer, -130 passes the threshold
            // and turns the arrow up, and a later -80 turns it back down.
            if (offset <= -getHeight()) {
                tipText.setText(R.string.no_more);
                // The flag makes the animation start only on the crossing, not on every move event
                // past it.
                if (!reachedEnd) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUpAnim);
                    reachedEnd = true;
                }

            } else {
                if (reachedEnd) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateDownAnim);
                    reachedEnd = false;
                }
                tipText.setText(R.string.more);

            }
        }

    }


    @Override
    public void onRelease() {
        Log.d("TwitterRefreshFooter", "onRelease()");
    }

    @Override
    public void onComplete() {
        // Clearing the flag lets the next drag start from the arrow-down state.
        reachedEnd = false;
        successView.setVisibility(VISIBLE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        tipText.setText(R.string.no_data);
    }

    @Override
    public void onReset() {
        // Hides every indicator but leaves the text as it was.
        reachedEnd = false;
        successView.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);

    }
}
