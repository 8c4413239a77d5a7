/*
 * Shows a staff member's orders for one shop, filtered by a status taken from the fragment
 * arguments. The list refreshes when the fragment is created and each time it becomes visible, and
 * also when a WriteOffSuccessfully event arrives on the RxBus. Each refresh or load-more moves the
 * inherited page state and calls requestGoods. showOrders then stops the indicators, posts an
 * UpdateAppOrder event with the returned count and merges the page into the adapter. Each row
 * holds a horizontal strip of thumbnails that opens the gallery.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.album.Album;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.ZsStaffInfoManger;
import io.dcloud.H53DA2BA2.bean.AppOrderList;
import io.dcloud.H53DA2BA2.bean.UpdateAppOrder;
import io.dcloud.H53DA2BA2.bean.WriteOffSuccessfully;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.mvp.contract.GoodsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.GoodsPresenter;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.ZsStaffOrderDetailsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.binding.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ZsStaffGoodsFragment extends BaseMvpFragment<GoodsContract.View, GoodsPresenter> implements GoodsContract.View {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;


    private View emptyView;
    private CommonAdapter goodsAdapter;
    /**
     * Filter value read from the "status" argument. It is sent with each request and also decides
     * the flag in the posted UpdateAppOrder.
     */
    private String status;
    private String shopId;
    /**
     * Holds the RxBus subscription created in bindListeners, so onDestroy can release it.
     */
    private CompositeDisposable disposables;
    protected List<AppOrderList> orders = new ArrayList<>();


    @Override
    protected void initView() {
        shopId = ZsStaffInfoManger.getInstance().getShopId();
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
        setupList();
        // The first load is started by entering the refreshing state, which fires the onRefresh
        // listener set up in bindListeners.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Every time the fragment becomes visible, the list reloads from the first page.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        status = bundle.getString("status");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cosmetics_goods;
    }

    @Override
    protected void bindListeners() {
        // Created before subscribing, because onSubscribe adds the subscription to it straight
        // away.
        disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(WriteOffSuccessfully.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object object) {
                onWriteOff((WriteOffSuccessfully) object);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            // A successful write-off elsewhere triggers a full reload of this list.
            public void onWriteOff(WriteOffSuccessfully info) {
                swipeToLoadLayout.setRefreshing(true);
            }

        });


        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                beginRefresh();
                requestGoods();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                beginLoadMore();
                requestGoods();
            }
        });
    }

    private void setupList() {
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new CommonAdapter(R.layout.item_zsstaff_goods, orders) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (AppOrderList) item);
            }

            protected void bindItem(BaseViewHolder holder, AppOrderList list) {

                // Each row shows its pictures in a nested horizontal list instead of a fixed set
                // of image slots.
                RecyclerView img_recy = holder.getView(R.id.img_recy);

                String num = list.getNum();
                String createTime = list.getCreateTime();
                list.getOrderCode();
                String orderPrices = list.getOrderPrices();
                String commission = list.getCommission();
                String prePhone = list.getPrePhone();
                final ArrayList<String> pictures = (ArrayList<String>) list.getPitures();

                holder.setText(R.id.createTime, createTime);
                holder.setText(R.id.prePhone_tv, prePhone);
                holder.setText(R.id.goods_num_tv, String.valueOf(StringUtils.toCount(num)));
                holder.setText(R.id.commission_tv, StringUtils.formatPrice(commission) + "元");
                holder.setText(R.id.goods_prices, StringUtils.formatPrice(orderPrices));


                // A new layout manager and adapter are made on every bind, so a recycled row
                // always shows the current order's pictures.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
                linearLayoutManager.setOrientation(linearLayoutManager.HORIZONTAL);
                img_recy.setLayoutManager(linearLayoutManager);
                img_recy.setAdapter(new CommonAdapter(R.layout.item_img_view, pictures) {
                    @Override
                    protected void convert(BaseViewHolder helper, Object item) {
                        bindImage(helper, (String) item);
                    }

                    protected void bindImage(BaseViewHolder imageHolder, String item) {
                        ImageLoader.getInstance().load(item, (ImageView) imageHolder.getView(R.id.goods_img));
                        imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every thumbnail passes the full picture list, starting at the
                                // image that was tapped.
                                Album.gallery(v.getContext()).checkedList(pictures).currentPosition(imageHolder.getAdapterPosition()).start();
                            }
                        });
                    }
                });


                // Tapping the row opens the order details, passing the order code under the
                // "ordercode" key.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ordercode", list.getOrderCode());
                        openActivity(bundle, ZsStaffOrderDetailsActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(goodsAdapter);
    }

    private void requestGoods() {
        // Sends shopId, the status filter and the current page as text, with request code 2.
        presenter.request(presenter.buildParams(shopId, status, String.valueOf(page)), 2);
    }


    @Override
    public void hideLoading(int status) {
        // Only status 2 stops the indicators here. Other values leave them as they are.
        if (2 == status) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // a failed load-more keeps the previous page number
            if (!isRefresh) {
                page--;
            }
        }
    }


    @Override
    public void showOrders(AppOrderList data, int status) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // The empty view is detached before the result is applied, so a non-empty page does not
        // keep showing it.
        goodsAdapter.removeFooterView(emptyView);
        if (data.isSuccess()) {
            List<AppOrderList> orderList = data.getData();
            boolean showOrder = true;
            // The flag is 1 for any status except "1". For example, status "1" with a count of 7
            // posts UpdateAppOrder(0, 7), and status "0" posts UpdateAppOrder(1, 7).
            if ("1".equals(this.status)) {
                showOrder = false;
            }
            // The event is posted on every successful answer, even one with no orders.
            RxBus.getInstance().post(new UpdateAppOrder(showOrder ? 1 : 0, data.getCount()));
            if (orderList != null && orderList.size() > 0) {
                orders = goodsAdapter.getData(orderList, isRefresh);
            } else {
                // An empty load-more leaves the list unchanged; only an empty refresh shows the
                // empty view.
                if (isRefresh) {
                    goodsAdapter.setAdapterEmptyView(emptyView, isRefresh);
                }
            }
        } else {
            showToast(data.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the collected subscription back to the RxBus when the fragment is destroyed, so
        // write-off events stop reaching this fragment.
        RxBus.getInstance().unregister(disposables);
    }

}
