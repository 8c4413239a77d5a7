/*
 * Wraps the caller's adapter in an inner adapter that adds one footer row after the real rows. The
 * shared observer passes every change the caller's adapter reports on to that inner adapter, and
 * real rows keep the same positions in both because the footer comes last. A scroll listener added
 * in the constructor calls onLoadMore on downward scrolls once the last visible row reaches the
 * wrapped adapter's last row. It needs a LinearLayoutManager and an earlier setIAdapter call,
 * since it reads shownAdapter. The refreshing flag only decides when onRefresh fires.
 */
package cn.jalvador.amap.irecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView that shows a load-more footer under the rows of the adapter given to setIAdapter,
 * tells its OnLoadMoreListener when scrolled to the end, and its OnRefreshListener when set refreshing.
 */
public class IRecyclerView extends RecyclerView {
    /**
     * Integer.MIN_VALUE is the footer's view type, so the wrapped adapter must not use that value
     * for its own types.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private final LoadMoreFooterView loadMoreFooterView;
    private OnLoadMoreListener loadMoreListener;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private Adapter shownAdapter;
    /**
     * Passes each change of the wrapped adapter to the wrapper that setAdapter installed.
     * Positions pass through unchanged because every real row comes before the footer.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            getAdapter().notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            getAdapter().notifyItemMoved(fromPosition, toPosition);
        }
    };

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMoreFooterView = new LoadMoreFooterView(context);
        loadMoreFooterView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LayoutManager manager = getLayoutManager();
                if (dy > 0 && loadMoreListener != null && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= shownAdapter.getItemCount() - 1) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Shows the adapter's rows followed by the load-more footer.
     */
    public void setIAdapter(final Adapter adapter) {
        // Detaches the observer from the earlier adapter so its changes stop reaching the new
        // wrapper.
        if (shownAdapter != null) {
            shownAdapter.unregisterAdapterDataObserver(observer);
        }
        shownAdapter = adapter;
        adapter.registerAdapterDataObserver(observer);
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                // One extra row holds the footer, so an empty adapter still shows the footer, at
                // position 0.
                return adapter.getItemCount() + 1;
            }

            @Override
            public int getItemViewType(int position) {
                // The footer sits at position adapter.getItemCount(), for example 5 when there are
                // five rows.
                return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_FOOTER) {
                    // A single footer view backs every footer holder, and a view can have only one
                    // parent. So the view is taken out of any earlier parent before a new holder
                    // wraps it.
                    if (loadMoreFooterView.getParent() != null) {
                        ((ViewGroup) loadMoreFooterView.getParent()).removeView(loadMoreFooterView);
                    }
                    return new ViewHolder(loadMoreFooterView) {
                    };
                }
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // Binding skips the footer position because its view takes no data.
                if (position < adapter.getItemCount()) {
                    adapter.onBindViewHolder(holder, position);
                }
            }
        });
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Starting a refresh tells the OnRefreshListener; false ends it.
     */
    public void setRefreshing(boolean refreshing) {
        // Only a change from false to true counts as starting, so calling setRefreshing(true)
        // twice calls onRefresh once.
        boolean starting = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (starting && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
