/*
 * Shows one page of a shop's cosmetics orders, filtered by the status string passed in the
 * arguments, in a pull-to-refresh list that can also load more pages, and shows a parcel-tracking
 * popup for each order. Pull and load-more both call loadOrders, which asks the presenter for page
 * pageNum with call sign 2; the presenter answers through showOrderList or onLoadError. Tapping an
 * item's logistics view records that view and requests tracking with sign 3, and showLogistics
 * fills the popup and anchors it to the recorded view. Each loaded page posts its order count on
 * RxBus, and a write-off event on the bus triggers a reload.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.OrderLogisticsAdater;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.AppOrderList;
import io.dcloud.H53DA2BA2.bean.OrderLogisticsRs;
import io.dcloud.H53DA2BA2.bean.UpdateAppOrder;
import io.dcloud.H53DA2BA2.bean.WriteOffSuccessfully;
import io.dcloud.H53DA2BA2.mvp.contract.OrderContract;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.mvp.presenter.OrderPresenter;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticOrderDetailsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.binding.RxBus;

public class CosmeticsGoodsFragment extends BaseMvpFragment<OrderContract.OrderView, OrderPresenter> implements OrderContract.OrderView {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    /**
     * shopId comes from CosmeticsUserInfoManger in initView and status from the "status" argument;
     * both go into every order-list request.
     */
    private String shopId;
    private String status;
    private CommonAdapter orderAdapter;
    private View emptyView;
    /**
     * The adapter is built over this list; showOrderList later reassigns the field to whatever
     * orderAdapter.getData returns.
     */
    protected List<AppOrderList> orders = new ArrayList<>();
    private RecyclerView logisticsRecycler;
    private OrderLogisticsAdater logisticsAdapter;
    /**
     * Backing list of the tracking popup; showLogistics reassigns it from
     * logisticsAdapter.getData, and its first entry supplies the tracking number text.
     */
    protected List<OrderLogisticsRs> logisticsList = new ArrayList<>();

    private PopupDialog logisticsDialog;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private TextView trackingNumberView;
    /**
     * The logistics view tapped last; it is set before each tracking request and used as the popup
     * anchor when the answer arrives. It stays null until the first tap, and showLogistics then
     * does not open the popup.
     */
    TextView logisticsTargetView;

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Bundle.getString gives null when the key is absent; showOrderList treats any status
        // other than "1" as tab position 1.
        status = bundle.getString("status");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cosmetics_goods;
    }

    @Override
    protected void initView() {

        shopId = CosmeticsUserInfoManger.getInstance().getShopId();

        // Inflated once with no parent and reused; showOrderList removes it from the footer at the
        // start of every result before deciding whether to show it again.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);

        initRecyclerView();

        initLogisticsDialog();

        // Putting the layout into the refreshing state is how this class starts its first load;
        // the refresh listener registered in initListener issues the request.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void showRefreshing() {
        super.showRefreshing();
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initListener() {
        // The bag must exist before subscribe runs, because onSubscribe adds the subscription to
        // it immediately; onDestroy drops it through RxBus.
        disposables=new io.reactivex.disposables.CompositeDisposable();
        RxBus.getDefault().toObserverable(WriteOffSuccessfully.class)
                .subscribe(new Observer<WriteOffSuccessfully>() {
                    @Override
                    public void onSubscribe(Disposable d) {disposables.add(d);}
                    @Override
                    public void onNext(WriteOffSuccessfully writeOffSuccessfully) {
                        // A write-off elsewhere changes which orders belong under each status, so
                        // the list is put back into refreshing to reload it.
                        swipeToLoadLayout.setRefreshing(true);
                    }
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {}
                });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both listeners share loadOrders; the inherited beginRefresh or beginLoadMore
                // called first sets up the pageNum it sends and the isRefresh flag the result
                // handlers read.
                beginRefresh();
                loadOrders();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                beginLoadMore();
                loadOrders();
            }
        });
    }

    private void initRecyclerView() {

        // Both 300 ms values slow how the refresh header settles back after a load ends.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));

        orderAdapter = new CommonAdapter(R.layout.item_cosmetics_goods, orders){
            @Override
            protected void convert(BaseViewHolder helper, Object item) {

                bindGoodsItem(helper ,(AppOrderList)item);
            }

            // Fills one order row. Quantity passes through StringUtils.parseInt and back to text,
            // and the price through formatPrice, so the raw server strings are not shown directly.
            protected void bindGoodsItem(BaseViewHolder helper,AppOrderList item){

                String num = item.getNum();
                String createTime = item.getCreateTime();
                String orderCode = item.getOrderCode();
                String orderPrices = item.getOrderPrices();
                String prePhone = item.getPrePhone();
                String referrer = item.getReferrer();
                ArrayList<String> pitures = (ArrayList<String>) item.getPitures();

                helper.setText(R.id.referrer_tv, referrer)
                        .setText(R.id.prePhone, prePhone)
                        .setText(R.id.ordercode_tv,orderCode)
                        .setText(R.id.createtime_tv,createTime)
                        .setText(R.id.goods_num_tv,String.valueOf(StringUtils.parseInt(num)))
                        .setText(R.id.goods_prices, StringUtils.formatPrice(orderPrices));

                ImageView img1 = helper.getView(R.id.goods_img1);
                ImageView img2 = helper.getView(R.id.goods_img2);
                ImageView img3 = helper.getView(R.id.goods_img3);

                ImageView moreIv = helper.getView(R.id.more_iv);
                // Rows are recycled, so every thumbnail slot and the more icon are hidden first
                // and only re-shown for pictures this order has; otherwise a row could keep images
                // from an earlier order.
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                moreIv.setVisibility(View.GONE);
                // Only three slots exist, so the more icon appears only above three pictures: with
                // 5 pictures, slots 1 to 3 show pictures 0 to 2 and the icon shows; with 2
                // pictures, slot 3 stays hidden and there is no icon.
                if(pitures!=null && pitures.size()>3){
                    moreIv.setVisibility(View.VISIBLE);
                }
                if(pitures!=null && pitures.size()>0){
                    // Indexes above 2 match no slot and load nothing.
                    for(int i=0;i<pitures.size();i++){
                        String picture = pitures.get(i);
                        if(i==0){
                            ImageLoader.getInstance().loadImage(picture,img1);
                            img1.setVisibility(View.VISIBLE);
                        }
                        if( i==1 ){
                            ImageLoader.getInstance().loadImage(picture,img2);
                            img2.setVisibility(View.VISIBLE);
                        }
                        if(i==2){
                            ImageLoader.getInstance().loadImage(picture,img3);
                            img3.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Each thumbnail opens the gallery on the order's whole picture list, starting at
                // its own slot index, so with 5 pictures the gallery still pages through all five.
                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        com.yanzhenjie.album.Album.gallery(v.getContext())
                                .checkedList(pitures)
                                .currentPosition(0)
                                .start();
                    }
                });
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        com.yanzhenjie.album.Album.gallery(v.getContext())
                                .checkedList(pitures)
                                .currentPosition(1)
                                .start();
                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        com.yanzhenjie.album.Album.gallery(v.getContext())
                                .checkedList(pitures)
                                .currentPosition(2)
                                .start();
                    }
                });

                // A tap on the row opens the order details, passing the order code under the
                // "ordercode" key.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle=new Bundle();
                        bundle.putString("ordercode",item.getOrderCode());
                        openActivity(bundle, CosmeticOrderDetailsActivity.class);
                    }
                });

                View viewLogistics = helper.getView(R.id.view_logistics);
                viewLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The anchor is stored before the request because the answer arrives later
                        // in showLogistics, which needs it to place the popup.
                        logisticsTargetView=(TextView) v;
                        presenter.requestLogistics(presenter.getLogisticsParams(item.getOrderCode()), 3);
                    }
                });
            }
        };
        swipe_target.setAdapter(orderAdapter);
    }

    private void initLogisticsDialog(){
        // Full screen width, and -2 is the Android WRAP_CONTENT height, so the popup grows with
        // its tracking list.
        logisticsDialog=new PopupDialog(PopupDialog.getScreenWidth(), -2);
        // The popup cannot be dismissed by back.
        logisticsDialog.setCancelable(false);
        logisticsDialog.setContentView(getActivity(), R.layout.layout_logistics_info);
        logisticsDialog.setAnimationStyle(R.style.Basic_default_dialog_animate);
        View contentView = logisticsDialog.getContentView();

        logisticsRecycler = contentView.findViewById(R.id.kd_recyc);
        trackingNumberView = contentView.findViewById(R.id.tracking_num_tv);

        TextView textView=contentView.findViewById(R.id.fuzhi_tv);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The copy button puts whatever tracking number the popup currently shows onto the
                // system clipboard.
                showToast("已复制");

                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                String num = trackingNumberView.getText().toString();
                ClipData clipData = ClipData.newPlainText("Label", num);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(clipData);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        logisticsRecycler.setLayoutManager(layoutManager);

        logisticsAdapter=new OrderLogisticsAdater(R.layout.item_logistics_info,logisticsList);
        logisticsRecycler.setAdapter(logisticsAdapter);
    }

    private void loadOrders(){

        // The request carries the shop id, this tab's status and the current page number as
        // strings; sign 2 is the value onLoadError checks before resetting the indicators.
        Map<String, String> params = presenter.getOrderListParams(shopId, status, String.valueOf(pageNum));
        presenter.requestOrderList(params, 2);
    }

    @Override
    public void onLoadError(int showingType) {

        // Only showingType 2 (list loads) resets the indicators. A failed load-more also steps
        // pageNum back by one, so the next load-more asks for that page again.
        if(2 == showingType){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            if(!isRefresh){pageNum--;}
        }
    }

    @Override
    public void showOrderList(AppOrderList rs, int calledMethodSign) {

        // Both indicators are cleared because the answer may come from either a refresh or a
        // load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        orderAdapter.removeFooterView(emptyView);
        if(rs.isSuccess()){
            List<AppOrderList> listRs = rs.getData();

            // Status "1" is reported as tab position 0 and any other status as position 1; the
            // home screen writes the count into that tab's title, so status "7" with a count of 12
            // shows 12 on the second tab.
            int pos = "1".equals(status)?0:1;
            // The count is posted before the list check, so it updates even when this page came
            // back empty.
            RxBus.getDefault().post(new UpdateAppOrder(pos,rs.getCount()));

            if(listRs != null && listRs.size() > 0){
                // The new rows and isRefresh go to the adapter, and the list it returns becomes
                // orders.
                orders = orderAdapter.getData(listRs, isRefresh);
            }else{
                // An empty refresh shows the empty view; an empty load-more page leaves the rows
                // already shown as they are.
                if(isRefresh){
                    orderAdapter.setAdapterEmptyView(emptyView, isRefresh);
                }
            }
        }else{
            // A failed answer only shows the server message; the list keeps its current rows.
            showToast(rs.getMessage());
        }
    }

    @Override
    public void showLogistics(OrderLogisticsRs rs, int calledMethodSign) {

        if(rs.isSuccess()){
            List<OrderLogisticsRs> listRs = rs.getData();

            if(listRs != null && listRs.size() > 0){
                // Tracking data goes to the adapter with true, the same flag value showOrderList
                // passes on a refresh; the number shown is the sfCode of the first entry.
                logisticsList = logisticsAdapter.getData(listRs, true);
                trackingNumberView.setText(logisticsList.get(0).getSfCode());
                // The popup opens only once an anchor view has been recorded by a logistics tap.
                if (logisticsTargetView!=null) {logisticsDialog.showAt(logisticsTargetView);}
            }else{
                // A successful answer with no entries is reported like a failure, by showing its
                // message.
                showToast(rs.getMessage());
            }
        }else{
            showToast(rs.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the bus subscription stops later write-off events from touching this fragment's
        // views after it is destroyed.
        RxBus.getDefault().unSubscribe(disposables);
    }
}
