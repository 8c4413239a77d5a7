package cn.jalvador.amap.irecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The row under an IRecyclerView's items that tells whether another page is loading or the list has
 * ended. Another page may be asked for only while it shows neither.
 */
public class LoadMoreFooterView extends FrameLayout {
    private final TextView statusText;
    private Status status = Status.GONE;

    public LoadMoreFooterView(Context context) {
        super(context);
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        statusText.setPadding(padding, padding, padding, padding);
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        this.status = status;
        statusText.setVisibility(status == Status.GONE ? View.GONE : View.VISIBLE);
        statusText.setText(status == Status.LOADING ? "加载中..." : "没有更多了");
    }

    public boolean canLoadMore() {
        return status == Status.GONE;
    }

    public enum Status {
        GONE, LOADING, THE_END
    }
}
