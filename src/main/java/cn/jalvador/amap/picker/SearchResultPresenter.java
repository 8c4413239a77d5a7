/*
 * Runs a keyword POI search within a city and shows the results in a list with pull-to-refresh and
 * load-more paging. search starts a fresh query at page 0, and onLoadMore advances that same query
 * one page at a time. onRefresh reruns it from page 0, so it relies on search having run first.
 * Each result for the current query is appended to items, and the adapter is handed that list.
 */
package cn.jalvador.amap.picker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import cn.jalvador.amap.R;
import cn.jalvador.amap.adapter.SeachResultAdapter;
import cn.jalvador.amap.irecyclerview.IRecyclerView;
import cn.jalvador.amap.irecyclerview.LoadMoreFooterView;
import cn.jalvador.amap.irecyclerview.OnLoadMoreListener;
import cn.jalvador.amap.irecyclerview.OnRefreshListener;
import cn.jalvador.amap.util.ToastUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends ProgressDialogHelper implements
        OnLoadMoreListener, OnRefreshListener, PoiSearch.OnPoiSearchListener {
    private final Context context;
    private final SeachResultAdapter adapter;
    private final LoadMoreFooterView footer;
    private IRecyclerView recyclerView;

    /**
     * The list handed to the adapter; search and onRefresh empty it, and each page is appended to
     * it.
     */
    private ArrayList<PoiItem> items = new ArrayList<PoiItem>();
    private int pageNum = 0; // 当前所在的页数
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Last accepted result; onLoadMore compares pageNum against its page count.
     */
    private PoiResult lastResult;

    public SearchResultPresenter(Context context, IRecyclerView recyclerView,
                                 SeachResultAdapter adapter) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setIAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        footer = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        footer.setVisibility(View.GONE);
    }

    /**
     * The new query starts from page 0 with an empty list.
     */
    public void search(String search_key, String city) {
        showDialog(context);
        items.clear();
        adapter.notifyDataSetChanged();
        pageNum = 0;
        query = new PoiSearch.Query(search_key, "", city);
        // Ten per page, so each load-more brings in the next ten.
        query.setPageSize(10);
        query.setPageNum(pageNum);
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The refresh spinner and the footer loader stop on every callback, before rCode is
        // checked.
        recyclerView.setRefreshing(false);
        footer.setStatus(LoadMoreFooterView.Status.GONE);
        dismissDelayed();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // Only a result whose query equals the current query is used. Any other is dropped
                // without a toast.
                if (result.getQuery().equals(query)) {
                    lastResult = result;
                    List<PoiItem> poiItems = lastResult.getPois();
                    Log.i("Liun", "<<<搜索的结果>>>" + poiItems);
                    // An empty page shows a toast and leaves the list as it was.
                    if (poiItems != null && poiItems.size() > 0) {
                        items.addAll(poiItems);
                        adapter.setPoiItems(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(context, R.string.no_result);
                    }

                }
            } else {
                ToastUtils.showToast(context, R.string.no_result);
            }
        } else {
            ToastUtils.showErrorToast(context, rCode);
        }
    }

    @Override
    public void onLoadMore() {
        // A page is requested only after search has run and the list already has rows. Before the
        // first result arrives, nothing happens.
        if (footer.canLoadMore() && adapter.getItemCount() > 0 && query != null && poiSearch != null) {
            if (lastResult != null) {
                footer.setVisibility(View.VISIBLE);
                footer.setStatus(LoadMoreFooterView.Status.LOADING);
                // Another page is requested only while the result has pages after the current one.
                if (pageNum + 1 < lastResult.getPageCount()) {
                    pageNum++;
                    query.setPageNum(pageNum);
                    poiSearch.searchPOIAsyn();
                    // A checked row is cleared as soon as a new page is requested.
                    adapter.clearChecked();
                } else {
                    footer.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        footer.setStatus(LoadMoreFooterView.Status.GONE);
        items.clear();
        adapter.notifyDataSetChanged();
        pageNum = 0;
        query.setPageNum(pageNum);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }


}
