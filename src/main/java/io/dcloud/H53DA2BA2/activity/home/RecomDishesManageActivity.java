/*
 * Lists the shop's recommended dishes in a RecyclerView with pull-to-refresh and load-more, and
 * links to add and edit screens. initViews reads the shop id, sets up the adapter and requests the
 * first page. Every load goes through presenter.loadRecomDishes. Results arrive in onManageResult,
 * which stops both spinners and passes the list with firstPage to adapter.setData. An RxBus
 * subscription for UpdateRecomDishesList reloads from the first page, and its disposable is held
 * until onDestroy. pageIndex and firstPage are changed through resetPaging, nextPage and onResult.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoaderManager;

import app.binding.RxBus;
import app.binding.ViewBindings;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.RecomDishesInfo;
import io.dcloud.H53DA2BA2.bean.RecomDishesManageResult;
import io.dcloud.H53DA2BA2.bean.UpdateRecomDishesList;
import io.dcloud.H53DA2BA2.mvp.contract.RecomDishesManageContract;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.mvp.presenter.RecomDishesManagePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐菜管理
 */
public class RecomDishesManageActivity extends BaseMvpActivity<RecomDishesManageContract.RecomDishesManageContractView, RecomDishesManagePresenter> implements RecomDishesManageContract.RecomDishesManageContractView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.add_recom_dishes)
    TextView add_recom_dishes;
    /**
     * Created in initListener; it holds the RxBus subscription, which onDestroy disposes.
     */
    private CompositeDisposable disposables;
    private CommonAdapter adapter;
    /**
     * Handed to the adapter at construction and replaced by the list that setData returns.
     */
    private List<RecomDishesInfo> dataList = new ArrayList<>();
    /**
     * Read once from the current user and used by every page request.
     */
    private String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recom_dishes_manage;
    }

    @Override
    protected void initViews() {
        setTitleText("推荐菜管理");

        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();

        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));

        // Each row uses item_recomdishes, and convert casts each item to RecomDishesInfo.
        adapter = new CommonAdapter(R.layout.item_recomdishes, dataList) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (RecomDishesInfo) item);
            }

            protected void bindItem(BaseViewHolder helper, final RecomDishesInfo item) {
                // A null item skips binding, so a recycled row keeps whatever it showed before.
                if (item == null) return;

                ImageLoaderManager.getInstance().load(item.getPicUrl(), (ImageView) helper.getView(R.id.goods_img));
                helper.setText(R.id.goods_name_tv, item.getSkuName());
                helper.setText(R.id.text_sub, item.getSkuInfo());

                // The listener is set on every bind, so a recycled row opens the dish it now
                // shows; the dish is passed as the serializable "item".
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item", item);
                        jumpTo(bundle, EditRecomDishesActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);

        AppXQManage.getInstance().onScrollStopListLoadImg(swipe_target);

        // Requests the first page during setup.
        loadData();
    }


    @Override
    protected void initListener() {
        disposables = new CompositeDisposable();
        // Any UpdateRecomDishesList event on the bus reloads the list from the first page.
        RxBus.getInstance()
                .toObservable(UpdateRecomDishesList.class)
                .c(new Observer<UpdateRecomDishesList>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding the disposable here is what lets onDestroy end the subscription.
                        disposables.a(disposable);
                    }

                    @Override
                    public void onNext(UpdateRecomDishesList updateRecomDishesList) {
                        onRecomDishesUpdated(updateRecomDishesList);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onRecomDishesUpdated(UpdateRecomDishesList data) {
                        loadData();
                    }
                });

        ViewBindings.debounceClicksForView(add_recom_dishes, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View view) {
                jumpTo(AddRecomDishesActivity.class);
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is advanced before the parameters are built, so the request asks for
                // the next page, with the same "37" and mode 3 that loadData uses.
                nextPage();
                presenter.loadRecomDishes(presenter.buildRecomDishesParams(shopId, "37", pageIndex + ""), 3);
            }
        });
    }

    /**
     * Resets paging and then requests the first page; setup, pull-to-refresh and bus events all
     * use it.
     */
    private void loadData() {
        resetPaging();
        presenter.loadRecomDishes(presenter.buildRecomDishesParams(shopId, "37", pageIndex + ""), 3);
    }

    /**
     * 推荐菜列表结果回调
     */
    @Override
    public void onManageResult(RecomDishesManageResult data, int mode) {
        // Both spinners stop whichever action started the load, including on failure.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (data.isSuccess()) {
            RecomDishesManageResult result = data.getData();
            if (result != null) {
                List<RecomDishesInfo> list = result.getList();
                if (list != null) {
                    // firstPage tells setData whether this page starts the list.
                    dataList = adapter.setData(list, firstPage);
                } else {
                    // A null list or null data shows the empty view, again keyed on firstPage.
                    adapter.setEmptyState(getEmptyView(), firstPage);
                }
            } else {
                adapter.setEmptyState(getEmptyView(), firstPage);
            }
        } else {
            // On failure the server message is shown and the list is left unchanged.
            showToast(data.getMessage());
        }
    }

    /**
     * mode 为 1 且不是首页时，页码回退一页
     */
    @Override
    public void onResult(int mode) {
        if (1 == mode) {
            if (!firstPage) {
                // For example, pageIndex 3 goes back to 2, so the next load-more asks for page 3
                // again.
                pageIndex--;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops bus events from calling loadData after the activity is destroyed.
        RxBus.dispose(disposables);
    }
}
