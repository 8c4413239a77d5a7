package cn.jalvador.amap.irecyclerview;

/**
 * Told when an IRecyclerView is scrolled to its last row.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
