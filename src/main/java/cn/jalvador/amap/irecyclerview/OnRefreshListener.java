package cn.jalvador.amap.irecyclerview;

/**
 * Told when an IRecyclerView starts refreshing.
 */
public interface OnRefreshListener {
    void onRefresh();
}
