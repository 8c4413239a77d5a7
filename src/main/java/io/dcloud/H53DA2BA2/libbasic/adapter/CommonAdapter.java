/*
 * Wraps the quick adapter so list screens can replace or extend its items from a fetched page and
 * show an empty view. The three-argument constructor forwards the library's load-more request to
 * loadMoreListener, which a screen sets after it builds the adapter.
 */
package io.dcloud.H53DA2BA2.libbasic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {

    public interface LoadMoreCallback {
        void onLoadMore();
    }

    /**
     * Read each time a load-more is requested, so it can be set or swapped after construction;
     * while it is null the request does nothing.
     */
    public LoadMoreCallback loadMoreListener;

    public CommonAdapter(int layoutResId,List<T> data){
        super(layoutResId,data);
    }

    public CommonAdapter(int layoutResId, List<T> dataList, RecyclerView mList) {
        super(layoutResId,dataList);
        this.setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(loadMoreListener!=null){
                    loadMoreListener.onLoadMore();
                }

            }
        },mList);
    }

    /**
     * A null list counts as empty. With isLoadMore true the held items are replaced by list; with
     * false, list is appended. The adapter's own list is returned, not the argument.
     */
    public List<T> setData(List<T> list, boolean isLoadMore){
        if(list==null){
            list = new ArrayList<>();
        }
        if(isLoadMore){
            mData.clear();
            mData.addAll(list);
        }else {
            mData.addAll(list);
        }
        this.notifyDataSetChanged();

        return mData;
    }

    /**
     * Does nothing unless isClear is true; then every item is dropped before the empty view is
     * installed.
     */
    public void setEmptyState(View emptyView, boolean isClear){
        if(!isClear){
            return;
        }
        mData.clear();
        notifyDataSetChanged();
        this.setEmptyView(emptyView);
    }

    // ---- setData and setEmptyState under the names the screens call them by ----

    public List<T> getData(List<T> list, boolean isLoadMore) {
        return setData(list, isLoadMore);
    }

    public List<T> updateData(List<T> list, boolean isLoadMore) {
        return setData(list, isLoadMore);
    }

    public void setAdapterEmptyView(View emptyView, boolean isClear) {
        setEmptyState(emptyView, isClear);
    }

    public void setAdapterEmptyView(View emptyView) {
        setEmptyState(emptyView, true);
    }

}
