/*
 * Lists the shop's articles, requested as type "1", with pull-to-refresh, paged load-more and
 * delete, following the same flow as the all tab. Pull-to-refresh runs reloadArticles, load-more
 * advances the page, and onArticleListResult feeds the adapter or shows an empty view. Every row
 * opens the article detail screen. Videos scrolled out of view are released, and the shared video
 * player is paused and resumed along with the fragment.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery.EditorArticleDetailsActvity;
import io.dcloud.H53DA2BA2.adapter.VideoArticlesListQuickAdapter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;
import io.dcloud.H53DA2BA2.mvp.contract.DiscoveryContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ArticleListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章
 */
public class DiscoveryInArticleFragment extends BaseMvpFragment<DiscoveryContract.ArticleListView, ArticleListPresenter> implements DiscoveryContract.ArticleListView, VideoArticlesListQuickAdapter.OnVideoDeleteClickListener {

    /**
     * Both are looked up from rootView in initViews.
     */
    RecyclerView recyclerView;
    SwipeToLoadLayout swipeLayout;

    private String shopId;
     private VideoArticlesListQuickAdapter adapter;
    /**
     * Replaced by the list that updateArticles returns, so click and delete positions match what
     * the adapter shows.
     */
    List<ViewArticlesListResult.ItemViewArticles> articles = new ArrayList<>();
    //资讯文章视频类型
    private  String tabTypes[] = {"","2","1"};
    private LinearLayoutManager layoutManager;

    private View emptyView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_in_article;
    }

    @Override
    protected void initViews() {
         shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
         recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
         swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);

        //刷新完成
        swipeLayout.setRefreshCompleteDelayDuration(300);
        //默认刷新时间
        swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        adapter = new VideoArticlesListQuickAdapter(articles);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Every item opens the article detail screen whatever its topicType. The progress values
        // from the adapter are not passed on.
        adapter.setOnVideoItemClickListener(new VideoArticlesListQuickAdapter.OnVideoItemClickListener() {
            @Override
            public void onVideoItemClick(View view, int pos,int progress,int secondaryProgress) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", articles.get(pos));
                jumpTo(bundle, EditorArticleDetailsActvity.class);

              }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab only writes a log line; it does not reload.
        if(!hidden){
            Log.i("onHiddenChanged","article");
        }
     }


    /**
     * Same reset as the all tab without the DYNAMICS_INDEX change: indicators are cleared,
     * requests for the host activity are cancelled, and then refreshing is switched on for the
     * refresh listener.
     */
    @Override
    protected void lazyLoad() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        HttpExecutor.cancelRequests(getActivity());
        swipeLayout.setRefreshing(true);

    }

    @Override
    protected void initData() {

        adapter.setOnDeleteClickListener(this);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                 reloadArticles();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances pageIndex before the request reads it; a failed result steps it back.
                nextPage();
                presenter.loadArticleList(presenter.buildArticleListBean(tabTypes[2], shopId, String.valueOf(pageIndex)), 2);

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            int firstVisibleItem,lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same visibility check as the all tab. A video from this adapter that has
                // scrolled outside first..last gets releaseAllVideos(), unless backFromWindowFull(getActivity()) returns
                // true.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                //大于0说明有播放

                if(GSYVideoManager.instance().getPlayPosition() >= 0){
                    //当前播放的位置
                   int position =  GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    String tag = GSYVideoManager.instance().getPlayTag();
                    if (tag.equals(VideoArticlesListQuickAdapter.TAG)){
                        if(position < firstVisibleItem || position > lastVisibleItem){
                            if(!GSYVideoManager.backFromWindowFull(getActivity())){
                                GSYVideoManager.releaseAllVideos();
                            }
                        }
                    }

                }

            }

        });

    }

    /**
     * Resets paging and requests type "1" from the reset page; pull-to-refresh calls this.
     */
    public void reloadArticles() {
        resetPaging();
        presenter.loadArticleList(presenter.buildArticleListBean(tabTypes[2], shopId, String.valueOf(pageIndex)), 2);

    }

    @Override
    public void onArticleListResult(ViewArticlesListResult result, int code) {

        // Indicators stop before the result is examined.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        if (!result.isSuccess()) {
            // A failed load-more gives its page back so the next attempt requests it again.
            if (!firstPage) pageIndex--;
            return;
        }
        ViewArticlesListResult data = result.getData();
        // With no data or no list, the adapter shows emptyView. Otherwise the adapter updates and
        // returns the list that articles now refers to.
        if (data != null && data.getList() != null) {
            List<ViewArticlesListResult.ItemViewArticles> list = data.getList();
            articles = adapter.updateArticles(list, firstPage);
        } else {
            adapter.showEmptyState(emptyView, firstPage);
        }


    }

    @Override
    public void onDeleteResult(Base result, int code) {

        // A successful delete switches refreshing on to reload. Unlike the all tab, no RxBus event
        // is posted.
        if (result.isSuccess()) {
            swipeLayout.setRefreshing(true);
            showToast("删除成功");
        } else {
            showToast("删除失败");
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player while the fragment is in the background.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only this fragment calls GSYVideoManager.onResume() on resume. The pause call is GSYVideoManager.onPause().
        GSYVideoManager.onResume();
     }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases players and drops the empty view reference.
        GSYVideoManager.releaseAllVideos();
        emptyView = null;
    }

    @Override
    public void onDeleteClick(View view, int position) {
        // Captured at tap time, so the confirmed delete targets the tapped row.
        final ViewArticlesListResult.ItemViewArticles item = articles.get(position);
        new HintDialog.HintDialogBuilder(getActivity())
                .setCancelable(false)
                .setTitle("提示").setContent("是否删除该条记录").setListener(new AbstractHintDialog.ConfirmListener() {
            @Override
            public void onConfirm(Object tag) {
                if (item != null) {
                    // Any playing video is released before the delete request for the item's id is
                    // sent.
                    GSYVideoManager.releaseAllVideos();
                }
                presenter.loadArticleBase(presenter.identity(item.getId()), 3);
            }
            @Override
            public void onCancel(Object tag) { }
        }).show();


    }

    /**
     * This generic callback is not used here.
     */
    @Override
    public void onResult(int code) {

    }
}
