/*
 * Shows the current shop's coupons as a paged list with pull-to-refresh and load-more, plus a
 * per-row popup menu to edit, restock, take down or pin a coupon. Every reload goes through
 * loadCoupons, and onCouponListResult merges each page into the adapter. A row's more icon stores
 * its position in selectedPosition before showing the shared popup, and each popup action reads
 * coupons.get(selectedPosition). List requests use code 2 and row actions use code 3. A successful
 * action calls setRefreshing(true) to reload the list.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CouponContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CouponPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WDCouponListRs;
import io.dcloud.H53DA2BA2.bean.WDCouponUpdateList;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WanDaVipEditCouponActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view callbacks: one result method for the list and one for each row
 * action, plus onRequestEnd for stopping the spinners.
 */
public class WDVipCouponUnderwayFragment extends BaseMvpFragment<CouponContract.CouponView, CouponPresenter> implements CouponContract.CouponView {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private CommonAdapter adapter;
    /**
     * The same list instance is handed to the adapter, and onCouponListResult reassigns it from
     * adapter.getData, so indices from the adapter and from the popup index the shown rows.
     */
    protected List<WDCouponListRs> coupons = new ArrayList<>();
    PopupDialog popupWindow;
    View popupView;

    private AppProxy appProxy;
    /**
     * Written only by a row's more icon just before the popup opens, so the popup handlers act on
     * the row whose menu was tapped.
     */
    int selectedPosition;
    /**
     * Created in initListener and passed to RxBus.unregister in onDestroy.
     */
    private CompositeDisposable disposables;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wdvip_coupon_underway;
    }

    private String shopId;

    @Override
    protected void initView() {
        initRecycler();
        // Read once here; every list request in loadCoupons sends this shop id.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        appProxy = new AppProxy(getContext());
        initPopup();
        // Nothing else starts the first load: switching to refreshing runs the refresh listener
        // set in initListener, which fetches the list.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initPopup() {
        // The popup is 108dp wide and as tall as its content.
        popupWindow = new PopupDialog(DensityUtils.dp2px(108.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.createPopup(getActivity(), R.layout.layout_wdvip_setmeal_pop);
        // Tapping outside does not close the popup, so each menu handler below dismisses it
        // itself.
        popupWindow.setOutsideDismiss(false);
        popupView = popupWindow.getPopupView();
        TextView edit_tv = (TextView) popupView.findViewById(R.id.edit_tv);
        TextView replenish_stock_tv = (TextView) popupView.findViewById(R.id.replenish_stock_tv);
        TextView operation_tv = (TextView) popupView.findViewById(R.id.operation_tv);
        TextView set_top = (TextView) popupView.findViewById(R.id.set_top);
        ViewClickHelper.bindClick(replenish_stock_tv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                popupWindow.dismissPopup();
                // The coupon is captured before the input dialog opens, so the entered stock
                // applies to the row that was selected when the menu item was tapped.
                WDCouponListRs couponListRs = coupons.get(selectedPosition);
                appProxy.showInputBoxDialog(false, false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object input) {
                        List<WDCouponListRs.ActGoodsSkuOuts> actGoodsSkuOuts = couponListRs.getActGoodsSkuOuts();
                        // Only the first SKU entry supplies the ids, and nothing is sent when the
                        // coupon has no SKU entries.
                        if(actGoodsSkuOuts != null && actGoodsSkuOuts.size() > 0){
                            String id = actGoodsSkuOuts.get(0).getId();
                            String actId = actGoodsSkuOuts.get(0).getActId();
                            //销售库存
                            String replenishEditText = (String) input;
                            // The string is parsed only for the limit check; the raw input string
                            // is what gets sent. For example, "12000" gives a toast and stops,
                            // while "500" goes on to the request.
                            int effective_stock_text = StringUtils.toInt(replenishEditText);
                            if(TextUtils.isEmpty(replenishEditText)){
                                showToast("请输入有效的库存");
                                return;
                            }
                            if(effective_stock_text > 10000){
                                showToast("有效的库存不能大于10000份");
                                return;
                            }
                            // Code 3 means onRequestEnd leaves the list spinners alone; success is
                            // handled in onReplenishStockResult.
                            if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(actId) && !TextUtils.isEmpty(replenishEditText)){
                                presenter.replenishStock(presenter.getReplenishStockParams(id, replenishEditText, actId), 3);
                            }
                        }
                    }
                    @Override
                    public void cancel(Object input) {

                    }
                });
            }
        });

        ViewClickHelper.bindClick(operation_tv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                WDCouponListRs coupon = coupons.get(selectedPosition);
                String skuName = coupon.getSkuName();
                // The popup is dismissed right after the confirm dialog opens. Only the dialog's
                // ok callback sends status "2" for this coupon, and its result arrives in
                // onOffShelfResult.
                new AppProxy(getContext()).setHintDialog(StringUtils.concat(new String[]{"请确认是否下架 \"",skuName,"\" ?"}), false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object obj) {
                        presenter.updateCouponStatus(presenter.getUpdateStatusParams(coupon.getId(),"2"), 3);
                    }
                    @Override
                    public void cancel(Object obj) {

                    }
                });
                popupWindow.dismissPopup();
            }
        });

        ViewClickHelper.bindClick(edit_tv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                WDCouponListRs goods = coupons.get(selectedPosition);
                // Returns without opening the editor when the stored entry is null.
                if(goods == null){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", goods.getId());
                openActivity(bundle, WanDaVipEditCouponActivity.class);
                popupWindow.dismissPopup();
            }
        });

        ViewClickHelper.bindClick(set_top, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                WDCouponListRs goods = coupons.get(selectedPosition);
                // The pin result arrives in onSetTopResult, which reloads the list.
                presenter.setCouponTop(presenter.getSetTopParams(goods.getId()), 3);
                popupWindow.dismissPopup();
            }
        });
    }

    private void initRecycler() {
        // Both refresh-complete animations take 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<WDCouponListRs>(R.layout.item_wdvip_coupon_underway, coupons) {
            PopupPositionHelper positionHelper = new PopupPositionHelper();

            // The adapter keeps its own AppProxy, used here only to turn a SKU's time rules into
            // the time-range and weekday text.
            AppProxy appProxy = new AppProxy(mContext);

            @Override
            protected void convert(BaseViewHolder helper, WDCouponListRs item) {
                bindCoupon(helper, item);
            }

            protected void bindCoupon(BaseViewHolder helper, WDCouponListRs coupon) {
                // Returns without setting any text for a null entry.
                if (coupon == null) return;
                //满减活动集合
                List<WDCouponListRs.GoodsPromotionRules> goodsPromotionRules = coupon.getGoodsPromotionRules();//活动
                //商品信息
                List<WDCouponListRs.ActGoodsSkuOuts> actGoodsSkuOuts = coupon.getActGoodsSkuOuts();//商品
                //活动金额
                if (goodsPromotionRules != null && goodsPromotionRules.size() > 0) {
                    String manAmount = goodsPromotionRules.get(0).getManAmount();
                    helper.setText(R.id.jianAmount_coupon, String.valueOf(StringUtils.toInt(goodsPromotionRules.get(0).getJianAmount())));
                    helper.setText(R.id.manAmount_coupon, StringUtils.concat(new String[]{"满", String.valueOf(StringUtils.toInt(manAmount)), "可用"}));
                }
                //设置商品信息
                if(actGoodsSkuOuts != null && actGoodsSkuOuts.size() > 0){
                    String expiryDate = actGoodsSkuOuts.get(0).getExpiryDate();//过期日期
                    // The expiry text is set only when a date string is present.
                    if(!TextUtils.isEmpty(expiryDate)){
                        helper.setText(R.id.expiryDate_tv, DateUtils.formatDate(expiryDate, "yyyy年MM月dd日过期"));
                    }

                    String weekendUsable = actGoodsSkuOuts.get(0).getWeekendUsable();//周末、节假日可用
                    List actTimeRules = actGoodsSkuOuts.get(0).getActTimeRules();//获取规则
                    //获取时间段
                    String timeInterval = appProxy.getTimeInterval(actTimeRules);

                    String stockNum = actGoodsSkuOuts.get(0).getStockNum();
                    String sellNum = coupon.getSellNum();

                    helper.setText(R.id.surplus_stock_tv, StringUtils.concat(new String[]{"剩余", stockNum, "张"}));
                    helper.setText(R.id.already_used_tv, StringUtils.concat(new String[]{"已使用", sellNum, "张"}));
                    // When weekendUsable is "1", the rule reads as a fixed weekend/holiday phrase.
                    // Otherwise it is the weekday list joined with commas. In both cases "、" and
                    // the time interval are appended only when the interval is not empty.
                    if("1".equals(weekendUsable)){
                        helper.setText(R.id.coupon_rule, StringUtils.concat(new String[]{"周末、法定节假日通用", TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval}));
                    }else{
                        //获取周一至周日
                        helper.setText(R.id.coupon_rule, StringUtils.concat(new Object[]{StringUtils.join(appProxy.getWeekdayList(actTimeRules),","), TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval}));
                    }
                }
                // The position is captured when the row is bound and written to selectedPosition
                // when the icon is tapped.
                int position = helper.getLayoutPosition();
                ImageView iv = helper.getView(R.id.more_operation_iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = PopupPositionHelper.calculateLocation(v, popupView);
                        // Shifts the popup 20 px down from the position the helper calculated.
                        location[1] += 20;
                        //设置选择的位置
                        selectedPosition = position;
                        popupWindow.showPopup(v,Gravity.TOP | Gravity.START,location[0],location[1]);
                    }
                });
            }
        };
        // Tapping the row body opens the same edit screen as the popup's edit item, passing the
        // coupon id under "id".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = coupons.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                openActivity(bundle, WanDaVipEditCouponActivity.class);
            }
        });
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh, and any setRefreshing(true) call, resets paging with refreshPage and
        // then requests the list.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage();
                loadCoupons();
            }
        });

        // Advances paging with loadMorePage and requests the list; the result is appended
        // according to isRefresh.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMorePage();
                loadCoupons();
            }
        });
        disposables = new CompositeDisposable();
        // The subscription's Disposable is collected in onSubscribe so onDestroy can release it.
        // Each WDCouponUpdateList event reloads the list the same way as pull-to-refresh.
        RxBus.getInstance().toObservable(WDCouponUpdateList.class).subscribe(new Observer<WDCouponUpdateList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(WDCouponUpdateList o) {
                refreshPage();
                loadCoupons();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadCoupons() {
        // List requests use request code 2. The refresh and load-more spinners are stopped in
        // onCouponListResult, or in onRequestEnd when the request fails.
        presenter.getCouponList(presenter.getCouponListParams(shopId, "1", String.valueOf(pageIndex), "1"), 2);
    }

    @Override
    public void onRequestEnd(int requestCode) {
        // Only request code 2, the list request, stops the spinners here. Code 3 does not match.
        if (requestCode == 2) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onCouponListResult(WDCouponListRs result, int requestCode) {
        // Both spinners stop on every list result, whichever of them was running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if(result.isSuccess()){
            // The payload is cast to a paged list; its getList() supplies the rows for this page.
            RSNewList<WDCouponListRs> newCoupons = (RSNewList) result.getData();
            if(newCoupons != null && newCoupons.getList() != null){
                List<WDCouponListRs> list = newCoupons.getList();
                // adapter.getData receives the page and the refresh flag, and its returned list
                // becomes the field that the click handlers index into.
                coupons = adapter.getData(list, isRefresh);
            }else{
                // A missing page list shows the empty view instead of changing the rows.
                adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void onOffShelfResult(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            showToast("下架成功！");
            swipeToLoadLayout.setRefreshing(true);
            // Posts the event type that initListener subscribes to for reloading the coupon list.
            RxBus.getInstance().post(new WDCouponUpdateList());
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onSetTopResult(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            showToast("置顶成功！");
            // Pinning changes the list order, so the list is reloaded through the refresh
            // listener.
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onReplenishStockResult(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            showToast("补充库存成功！");
            // Reloads so that the row's remaining stock text shows the new value.
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The RxBus subscription created in initListener is handed back through its container
        // here.
        RxBus.unregister(disposables);
    }
}
