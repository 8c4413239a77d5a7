/*
 * Shows the shop's video articles in a paged, pull-to-refresh RecyclerView, plays them inline
 * through the shared GSYVideoManager and deletes an item after confirmation. initView builds the
 * views and adapter, initListener wires refresh, load-more, the RxBus reload and the scroll
 * watcher that stops off-screen playback, and lazyLoad restarts loading by turning the refresh
 * indicator on. loadData and load-more send requests to ArticleListPresenter, and
 * onArticleListLoaded puts the returned page into the adapter. A delete goes through updateArticle
 * and ends in onDeleteResult, which refreshes and posts UpdateInAll, and playback is paused with
 * the fragment and released on scroll-away, delete and destroy.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.discovery;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.DiscoveryContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ArticleListPresenter;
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
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryInVideoFragment extends BaseMvpFragment<DiscoveryContract.ArticleListView,
        ArticleListPresenter> implements DiscoveryContract.ArticleListView, VideoArticlesListQuickAdapter.OnVideoDeleteClickListener {

    /**
     * Looked up by id in initView rather than bound by annotation.
     */
    RecyclerView recyclerView;
    SwipeToLoadLayout swipeToLoadLayout;
    private VideoArticlesListQuickAdapter adapter;

    private LinearLayoutManager layoutManager;
    private CompositeDisposable compositeDisposable;

    private View emptyView;
    /**
     * Follows the adapter's rows: replaced by the value updateArticles returns, and indexed by
     * position in the click and delete handlers.
     */
    List<ViewArticlesListResult.ItemViewArticles> itemList = new ArrayList<>();
    private String shopId;

    /**
     * Every request in this class sends index 1, "2".
     */
    private String[] tabTypes = new String[]{"", "2", "1"};

    @Override
    protected void initView() {
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        // Inflated once without a parent and handed to the adapter as its empty view whenever a
        // successful page comes back without a list.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        adapter = new VideoArticlesListQuickAdapter(itemList);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // This listener is set here while the playback watcher is added in initListener; both
        // receive scroll events.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // list came to rest at the bottom: start loading the next page
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        adapter.setOnVideoItemClickListener(new VideoArticlesListQuickAdapter.OnVideoItemClickListener() {
            @Override
            public void onVideoItemClick(View view, int position, int vidoProgress, int vidoSecondaryProgress) {
                // The player's progress and secondary progress travel in the bundle with the item
                // opened at that position.
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", itemList.get(position));
                bundle.putSerializable("vidoProgress", vidoProgress);
                bundle.putSerializable("vidoSecondaryProgress", vidoSecondaryProgress);
                openActivity(bundle, VideoDetailsActivity.class);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Sets the shared AppXQManage DYNAMICS_INDEX to 1 every time this tab lazy-loads.
        AppXQManage.getInstance().DYNAMICS_INDEX = 1;
        // Both indicators are cleared and HttpExecutor requests for the host activity cancelled
        // before refreshing is turned on again, which starts the reload through the refresh
        // listener.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        HttpExecutor.cancelRequests(getActivity());
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_in_video;
    }

    @Override
    protected void initListener() {
        // Holds the UpdateVido subscription until onDestroy disposes it.
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(UpdateVido.class).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                // Any UpdateVido event reloads from the first page; its content is not read.
                onVideoUpdated((UpdateVido) o);
            }

            public void onVideoUpdated(UpdateVido vido) {
                loadData();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Delete clicks from the adapter are handled by onDeleteClick.
        adapter.setOnDeleteClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                // Requests the page left by nextPage with the same type and request code as
                // loadData.
                presenter.loadArticleList(presenter.buildArticleListBean(tabTypes[1], shopId, String.valueOf(page)), 2);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisible;
            int firstVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is recomputed on every scroll so the check below compares
                // against the current window.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // stop this list's video once its item has scrolled out of the visible range
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    final String playTag = GSYVideoManager.instance().getPlayTag();
                    // The manager is a singleton, so the tag check limits release to a video
                    // started from this adapter, and releaseAllVideos runs only when
                    // backFromWindowFull returns false.
                    if (playTag.equals(VideoArticlesListQuickAdapter.TAG)) {
                        if (playPosition < firstVisible || playPosition > lastVisible) {
                            if (!GSYVideoManager.backFromWindowFull(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.i("onHiddenChanged", "vodeo");
        }
    }

    /**
     * Resets the page state and requests the first page; reached from pull-to-refresh and the
     * RxBus event, and through setRefreshing from lazyLoad and a successful delete.
     */
    public void loadData() {
        resetPage();
        presenter.loadArticleList(presenter.buildArticleListBean(tabTypes[1], shopId, String.valueOf(page)), 2);
    }

    @Override
    public void onArticleListLoaded(ViewArticlesListResult result, int requestType) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // A failed request outside load-more steps page back by one; a failed load-more keeps it.
        if (!result.isSuccess() && !isLoadMore) page--;
        if (result.isSuccess()) {
            ViewArticlesListResult data = result.getData();
            // A success with no data or no list shows emptyView; a failure leaves the rows as they
            // are.
            if (data != null && data.getList() != null) {
                List<ViewArticlesListResult.ItemViewArticles> list = data.getList();
                itemList = adapter.updateArticles(list, isLoadMore);
            } else {
                adapter.showEmptyState(emptyView, isLoadMore);
            }
        }
    }

    @Override
    public void onDeleteResult(Base base, int requestType) {
        if (base.isSuccess()) {
            // Turning refreshing on reloads the list through the refresh listener, and UpdateInAll
            // then notifies its other subscribers.
            swipeToLoadLayout.setRefreshing(true);
            showToast("删除成功");
            RxBus.getInstance().post(new UpdateInAll());
        } else {
            showToast("删除失败");
        }
    }

    @Override
    public void onResult(int requestType) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player whenever this fragment pauses.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player and the RxBus subscription, and drops emptyView so it is not
        // held after destruction.
        GSYVideoManager.releaseAllVideos();
        RxBus.dispose(compositeDisposable);
        emptyView = null;
    }

    @Override
    public void onDeleteClick(View view, final int position) {
        // The item is taken when delete is clicked and captured, so confirm acts on that item even
        // if itemList is replaced before then.
        final ViewArticlesListResult.ItemViewArticles item = itemList.get(position);
        new HintDialog.HintDialogBuilder(getActivity())
                .setCancelable(false)
                .setTitle("提示")
                .setContent("是否删除该条记录")
                .setListener(new AbstractHintDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Object context) {
                        if (item != null) {
                            // Playback is released before the delete request so the video being
                            // removed is not left playing.
                            GSYVideoManager.releaseAllVideos();
                        }
                        presenter.updateArticle(presenter.buildArticleBase(item.getId()), 3);
                    }

                    @Override
                    public void onCancel(Object context) {

                    }
                })
                .show();
    }
}
