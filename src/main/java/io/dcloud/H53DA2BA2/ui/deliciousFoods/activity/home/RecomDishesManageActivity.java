/*
 * Lists the shop's recommended dishes page by page in a pull-to-refresh list. initData reads the
 * shop id, builds an adapter over dishes and requests the first page. initListeners reloads on
 * every UpdateRecomDishesList event from RxBus, opens the add screen from the button and wires
 * refresh and load-more. Each request passes the shop id, "37" and the inherited page counter to
 * presenter.loadRecomDishes. Results arrive in onRequestResult, where the inherited isRefresh flag
 * tells the adapter whether to start the list over or extend it.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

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
import com.teldalia.webpimgloader.ImageLoader;

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.RecomDishesInfo;
import io.dcloud.H53DA2BA2.bean.RecomDishesManageResult;
import io.dcloud.H53DA2BA2.bean.UpdateRecomDishesList;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.mvp.contract.RecomDishesManageContract;
import io.dcloud.H53DA2BA2.mvp.presenter.RecomDishesManagePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐菜管理.
 */
public class RecomDishesManageActivity extends BaseMvpActivity<RecomDishesManageContract.View, RecomDishesManagePresenter> implements RecomDishesManageContract.View {
    /**
     * Handed to the adapter at creation and later reassigned from adapter.getData, so it should be
     * read as the adapter's current list.
     */
    private List<RecomDishesInfo> dishes = new ArrayList<>();
    private CommonAdapter adapter;
    private String shopId;

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.add_recom_dishes)
    TextView add_recom_dishes;

    private CompositeDisposable disposables;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recom_dishes_manage;
    }

    @Override
    protected void initData() {
        setToolbarTitle("推荐菜管理");
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        // Refresh completion waits 300 ms and then scrolls back over 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonAdapter<RecomDishesInfo>(R.layout.item_recomdishes, dishes) {
            @Override
            protected void convert(BaseViewHolder holder, RecomDishesInfo item) {
                bindItem(holder, item);
            }

            // A null item returns early, so the recycled row keeps whatever content and click
            // listener it had before.
            protected void bindItem(BaseViewHolder holder, RecomDishesInfo item) {
                if (item == null) {
                    return;
                }
                ImageLoader.getInstance().load(item.getPicUrl(), ((ImageView) holder.getView(R.id.goods_img)));
                holder.setText(R.id.goods_name_tv, item.getSkuName());
                holder.setText(R.id.text_sub, item.getSkuInfo());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole item goes to the edit screen under "item"; putSerializable
                        // only accepts it because RecomDishesInfo is Serializable.
                        bundle.putSerializable("item",item);
                        openActivity(bundle,EditRecomDishesActivity.class);
                    }
                });
            }
        };

        swipe_target.setAdapter(adapter);
        AppXQManage.getInstance().onScrollStopListLoadImg(swipe_target);
        loadDishes();
    }

    @Override
    protected void initListeners() {
        disposables = new CompositeDisposable();
        // Any UpdateRecomDishesList event reloads from the first page. The subscription's
        // disposable is collected here so onDestroy can release it.
        RxBus.getInstance().toObservable(UpdateRecomDishesList.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Object o) {
                onDishesUpdated((UpdateRecomDishesList) o);
            }

            public void onDishesUpdated(UpdateRecomDishesList event) {
                loadDishes();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        ViewClickHelper.setOnClick(add_recom_dishes, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                openActivity(AddRecomDishesActivity.class);
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDishes();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the next page is asked for. If the
                // load then reports state 1, onStateChanged steps the counter back so the same
                // page is retried.
                nextPage();
                presenter.loadRecomDishes(presenter.buildParams(shopId, "37", String.valueOf(page)), 3);
            }
        });
    }

    /**
     * Used by first load, pull-to-refresh and update events alike; it resets the page before
     * asking, so the result replaces the list.
     */
    private void loadDishes() {
        resetPage();
        presenter.loadRecomDishes(presenter.buildParams(shopId, "37", String.valueOf(page)), 3);
    }

    @Override
    public void onRequestResult(RecomDishesManageResult result, int type) {
        // Both spinners are stopped before the success check, so they also stop when the request
        // fails.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            RecomDishesManageResult data = result.getData();
            if (data != null && data.getList() != null) {
                List<RecomDishesInfo> list = data.getList();
                dishes = adapter.getData(list, isRefresh);
            } else {
                // With no list in the payload, the adapter shows the empty view, and isRefresh
                // again decides how it applies.
                adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onStateChanged(int state) {
        // 加载更多失败时回退页码
        if (1 == state) {
            if (!isRefresh) {
                // Only a failed load-more rolls the page back; a failed refresh leaves the reset
                // page as is.
                page--;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription, so events posted after the screen is gone trigger no
        // reload.
        RxBus.unsubscribe(disposables);
    }
}
