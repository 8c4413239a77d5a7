/*
 * Lists the shop's published articles and videos, with pull-to-refresh, paged load-more and
 * delete. Pull-to-refresh and UpdateInAll events run reloadArticles, and load-more advances the
 * page; both ask ArticleListPresenter for a list. The answer arrives in onArticleListResult, which
 * updates the adapter and the shared articles list, or shows an empty view. A scroll listener
 * releases a playing video once it leaves the visible rows. A confirmed delete releases players,
 * calls the presenter and, on success, refreshes and posts UpdateVido.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery.EditorArticleDetailsActvity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery.VideoDetailsActivity;
import io.dcloud.H53DA2BA2.adapter.VideoArticlesListQuickAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.UpdateInAll;
import io.dcloud.H53DA2BA2.bean.UpdateVido;
import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;
import io.dcloud.H53DA2BA2.mvp.contract.DiscoveryContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ArticleListPresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有发布
 */

public class DiscoveryInAllFragment extends BaseMvpFragment<DiscoveryContract.ArticleListView, ArticleListPresenter> implements DiscoveryContract.ArticleListView, VideoArticlesListQuickAdapter.OnVideoDeleteClickListener {

    /**
     * Both are looked up from rootView in initViews rather than bound by annotation.
     */
    RecyclerView recyclerView;
    SwipeToLoadLayout swipeLayout;

     private String shopId;

    private VideoArticlesListQuickAdapter adapter;
    /**
     * Given to the adapter at construction and replaced by the list that updateArticles returns
     * after each load, so click and delete positions index the same list the adapter shows.
     */
    List<ViewArticlesListResult.ItemViewArticles> articles = new ArrayList<>();
    //资讯文章视频类型
    private  String tabTypes[] = {"","2","1"};
    private LinearLayoutManager layoutManager;

    private View emptyView;

    /**
     * Holds the UpdateInAll subscription until onDestroy.
     */
    private CompositeDisposable compositeDisposable;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_in_all;
    }

    @Override
    protected void initViews() {
         // Requires stored user info, since getShopId() is called on the result of getUserInfo()
         // without a check.
         shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        // Inflated once with no parent and handed to the adapter whenever a result has no list.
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

        adapter.setOnVideoItemClickListener(new VideoArticlesListQuickAdapter.OnVideoItemClickListener() {
            @Override
            public void onVideoItemClick(View view, int pos,int progress,int secondaryProgress) {
                // Only topicType "1" opens the article detail screen. Any other value, null
                // included since "1".equals is null-safe, opens video details with the progress
                // and secondaryProgress values the adapter reports.
                if(null != articles.get(pos) && "1".equals(articles.get(pos).getTopicType())){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", articles.get(pos));
                    jumpTo(bundle, EditorArticleDetailsActvity.class);

                }else{
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", articles.get(pos));
                    bundle.putSerializable("vidoProgress", progress);
                    bundle.putSerializable("vidoSecondaryProgress", secondaryProgress);
                    jumpTo(bundle, VideoDetailsActivity.class);
                }

             }
        });
    }


    @Override
    protected void lazyLoad() {
        AppXQManage.getInstance();
        // Static field reset to 0 each time this tab loads lazily.
        AppXQManage.DYNAMICS_INDEX = 0;
        // Both indicators are cleared and requests for the host activity are cancelled before
        // refreshing is switched back on. The refresh listener set in initData is what calls
        // reloadArticles.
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
                // pageIndex is advanced before it is read into the request; onArticleListResult
                // steps it back if that page fails.
                nextPage();
                presenter.loadArticleList(presenter.buildArticleListBean(tabTypes[0], shopId, String.valueOf(pageIndex)), 2);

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
                // Example: with items 3 to 7 visible and item 9 playing, 9 lies outside the range
                // and releaseAllVideos() is called, unless backFromWindowFull(getActivity()) returns true.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // A non-negative play position means a player is active. Only players tagged with
                // this adapter's TAG are checked, so videos from other lists are left alone.
                if(GSYVideoManager.instance().getPlayPosition() >= 0){
                    //当前播放的位置
                    int position =  GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    String tag = GSYVideoManager.instance().getPlayTag();
                    if (tag.equals(VideoArticlesListQuickAdapter.TAG)){
                        if(position < firstVisibleItem || position > lastVisibleItem){
                            if(!GSYVideoManager.backFromWindowFull(getActivity())){
                                GSYVideoManager.releaseAllVideos();
                                //如果播放了释放资源

                            }

                        }
                    }
                }


            }

        });



        compositeDisposable = new CompositeDisposable();
        // Any UpdateInAll posted on RxBus reloads the list through reloadArticles.
        RxBus.getInstance().toObservable(UpdateInAll.class)
                .subscribe(new Observer<UpdateInAll>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }
                    @Override
                    public void onNext(UpdateInAll updateInAll) {
                        reloadArticles();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



    /**
     * Calls resetPaging before pageIndex is read, so the request carries the reset page.
     * Pull-to-refresh and UpdateInAll events both land here.
     */
    public void reloadArticles() {
        resetPaging();
        presenter.loadArticleList(presenter.buildArticleListBean(tabTypes[0], shopId, String.valueOf(pageIndex)), 2);

    }

    @Override
    public void onArticleListResult(ViewArticlesListResult result, int code) {
        // Indicators stop whichever way the load ended.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        if (!result.isSuccess()) {
            // A failed load-more gives its page back so the next attempt requests it again.
            if (!firstPage) pageIndex--;
            return;
        }

        ViewArticlesListResult data = result.getData();
        // A missing data object or list is treated as empty. The adapter gets emptyView together
        // with the firstPage flag.
        if (data != null && data.getList() != null) {
            List<ViewArticlesListResult.ItemViewArticles> list = data.getList();
            // The adapter returns the list it now displays, and articles takes it so later
            // position lookups match.
            articles = adapter.updateArticles(list, firstPage);
        } else {
            adapter.showEmptyState(emptyView, firstPage);
        }
     }

    /**
     * This generic callback is not used here.
     */
    @Override
    public void onResult(int code){

    }


    @Override
    public void onDeleteResult(Base result, int code) {

        if (result.isSuccess()) {
            // Switching refreshing on reloads the list without the deleted item. UpdateVido is
            // posted for other RxBus subscribers.
            swipeLayout.setRefreshing(true);
            RxBus.getInstance().post(new UpdateVido());
            showToast("删除成功");
        } else {
            showToast("删除失败");
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player when the fragment leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases players and ends the UpdateInAll subscription, so no reload reaches a destroyed
        // fragment.
        GSYVideoManager.releaseAllVideos();
        RxBus.dispose(compositeDisposable);
    }
    @Override
    public void onDeleteClick(View view, int position) {
        // The item is read at tap time and captured for the dialog, so the delete targets the
        // tapped row even if articles is replaced while the dialog is open.
        final ViewArticlesListResult.ItemViewArticles item = articles.get(position);
        new HintDialog.HintDialogBuilder(getActivity())
                .setCancelable(false)
                .setTitle("提示").setContent("是否删除该条记录").setListener(new AbstractHintDialog.ConfirmListener() {
            @Override
            public void onConfirm(Object tag) {
                if (item != null) {
                    // Any playing video is released before the delete request for the item's id
                    // goes to the presenter.
                    GSYVideoManager.releaseAllVideos();
                }
                presenter.loadArticleBase(presenter.identity(item.getId()), 3);
            }
            @Override
            public void onCancel(Object tag) { }
        }).show();

    }
}
