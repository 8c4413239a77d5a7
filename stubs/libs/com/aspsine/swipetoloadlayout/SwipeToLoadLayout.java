// Stand-in for SwipeToLoadLayout (not served): only the members this app calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds an optional header, a scrolling target and an optional footer (found by the ids
 * swipe_refresh_header / swipe_target / swipe_load_more_footer, or else by order: a child
 * implementing {@link SwipeTrigger} or {@link SwipeLoadMoreTrigger} before the target is the header, after it the footer).
 * Pulling the target down from its top refreshes, pulling it up from its bottom loads more;
 * both can also be started from code with setRefreshing(true) / setLoadingMore(true).
 */
public class SwipeToLoadLayout extends ViewGroup {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int defaultDistance;
    private View header;
    private View target;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int refreshCompleteDelayDuration;
    private int refreshCompleteToDefaultScrollingDuration;
    /** Positive while the header shows, negative while the footer shows. */
    private int offset;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Whether a refresh is under way (callers use it to hold the list still meanwhile). */
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshCompleteDelayDuration(int duration) {
        refreshCompleteDelayDuration = duration;
    }

    public void setRefreshCompleteToDefaultScrollingDuration(int duration) {
        refreshCompleteToDefaultScrollingDuration = duration;
    }

    /** true shows the header and calls the refresh listener (on the main looper); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || (refreshing && !refreshEnabled)) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            moveTo(distance(header));
            if (header instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) header).onLoadMore();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (SwipeToLoadLayout.this.refreshing && refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        } else {
            complete(header);
        }
    }

    /** true shows the footer and calls the load-more listener (on the main looper); false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore || (loadingMore && !loadMoreEnabled)) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore) {
            moveTo(-distance(footer));
            if (footer instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) footer).onLoadMore();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (SwipeToLoadLayout.this.loadingMore && loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        } else {
            complete(footer);
        }
    }

    private void complete(final View trigger) {
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onComplete();
        }
        // Both durations only add up to one delay before the jump back to rest, whereas in the
        // library the second duration is the length of the scroll back.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshing || loadingMore) {
                    return;
                }
                moveTo(0);
                if (trigger instanceof SwipeTrigger) {
                    ((SwipeTrigger) trigger).onReset();
                }
            }
        }, refreshCompleteDelayDuration + refreshCompleteToDefaultScrollingDuration);
    }

    private int distance(View trigger) {
        return trigger != null && trigger.getMeasuredHeight() > 0 ? trigger.getMeasuredHeight() : defaultDistance;
    }

    /**
     * The offset jumps straight to its new value and the next layout shows it at once, whereas the
     * library scrolls there with an animation.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
        invalidate();
    }

    private void findChildren() {
        if (target != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String name = idName(child);
            if ("swipe_refresh_header".equals(name)) {
                header = child;
            } else if ("swipe_target".equals(name)) {
                target = child;
            } else if ("swipe_load_more_footer".equals(name)) {
                footer = child;
            }
        }
        for (int i = 0; i < getChildCount() && target == null; i++) {
            View child = getChildAt(i);
            if (child != header && child != footer && !(child instanceof SwipeTrigger) && !(child instanceof SwipeLoadMoreTrigger)) {
                target = child;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target || child == header || child == footer) {
                continue;
            }
            if (target != null && indexOfChild(child) < indexOfChild(target)) {
                if (header == null) header = child;
            } else if (footer == null) {
                footer = child;
            }
        }
    }

    private String idName(View child) {
        if (child.getId() == View.NO_ID) {
            return null;
        }
        try {
            return getResources().getResourceEntryName(child.getId());
        } catch (RuntimeException notFound) {
            return null;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        header = target = footer = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = 0;
        int height = 0;
        if (target != null) {
            measureChild(target, widthMeasureSpec, heightMeasureSpec);
            width = target.getMeasuredWidth();
            height = target.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int exactWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (target != null) {
            target.measure(exactWidth, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View trigger : new View[]{header, footer}) {
            if (trigger != null) {
                LayoutParams lp = trigger.getLayoutParams();
                trigger.measure(exactWidth, lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : free);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (target != null) {
            target.layout(0, offset, width, offset + height);
        }
        if (header != null) {
            header.layout(0, offset - header.getMeasuredHeight(), width, offset);
        }
        if (footer != null) {
            footer.layout(0, height + offset, width, height + offset + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(ev);
        }
        return dragging;
    }

    /** A pull starts once the finger has moved down at the target's top, or up at its bottom. */
    private void startDrag(MotionEvent ev) {
        if (target == null || refreshing || loadingMore) {
            return;
        }
        float dy = ev.getY() - downY;
        boolean down = dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1);
        boolean up = dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1);
        if (down || up) {
            dragging = true;
            View trigger = down ? header : footer;
            if (trigger instanceof SwipeTrigger) {
                ((SwipeTrigger) trigger).onPrepare();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                startDrag(ev);
            }
            if (!dragging) {
                return target != null;
            }
        }
        int pulled = (int) ((ev.getY() - downY) / 2);
        View trigger = pulled > 0 ? header : footer;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(pulled);
                if (trigger instanceof SwipeTrigger) {
                    ((SwipeTrigger) trigger).onMove(pulled, false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (trigger instanceof SwipeTrigger) {
                    ((SwipeTrigger) trigger).onRelease();
                }
                if (pulled >= distance(header) && refreshEnabled) {
                    setRefreshing(true);
                } else if (-pulled >= distance(footer) && loadMoreEnabled) {
                    setLoadingMore(true);
                } else {
                    moveTo(0);
                    if (trigger instanceof SwipeTrigger) {
                        ((SwipeTrigger) trigger).onReset();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
