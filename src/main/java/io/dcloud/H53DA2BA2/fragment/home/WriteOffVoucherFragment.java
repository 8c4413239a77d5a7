/*
 * Shows a paged list of redeemed coupons for one shop, with a popup grid of coupon types that
 * filters the list. Pull-to-refresh reloads both the type list and page one. Load-more appends the
 * next page. Picking a type resets to page one using that type's sku id. The presenter answers
 * through onSoTypesLoaded and onVouchersLoaded, which fill the shared soTypes and vouchers lists
 * behind the two adapters. The shop id is static, so it must be set through setShopId before the
 * fragment builds requests, and it is blanked again when any instance is destroyed.
 */
package io.dcloud.H53DA2BA2.fragment.home;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.binding.ViewBindings;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.SoTypeResult;
import io.dcloud.H53DA2BA2.bean.VoucherInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;
import io.dcloud.H53DA2BA2.mvp.contract.TicketView;
import io.dcloud.H53DA2BA2.mvp.presenter.TicketPresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销优惠券页面
 */
public class WriteOffVoucherFragment extends BaseMvpFragment<TicketView.Callback,TicketPresenter2>implements ViewBindings.ClickListener, TicketView.Callback{
    @BindView(R.id.coupon_type)
    TextView coupon_type;
    @BindView(R.id.translucent)
    View translucent;
    @BindView(R.id.coupon_rl)
    RelativeLayout coupon_rl;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.coupon_number)
    TextView coupon_number;
    /**
     * Adapter over vouchers; each page result is appended to that same list, which is then redrawn
     * with notifyDataSetChanged.
     */
    private CommonAdapter voucherAdapter;
    private BaseActivity activity;
    /**
     * Static, so every instance of this fragment shares one shop id. setShopId writes it, and
     * onDestroy resets it to an empty string.
     */
    private static String shopId;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_write_off_voucher;
    }
    /**
     * Backing list of voucherAdapter; it is cleared before page one is requested and grows with
     * each later page.
     */
    private List<VoucherInformation> vouchers = new ArrayList<>();
    /**
     * Backing list of soTypeAdapter; it is rebuilt on each successful type load, with a synthetic
     * "全部" entry first.
     */
    private List<SoTypeResult.SoTypeResultInfo> soTypes = new ArrayList<>();
    private PopupWindow popupWindow;
    private CommonAdapter soTypeAdapter;
    /**
     * The sku id sent as the filter of every voucher page request. It stays empty until a type is
     * clicked, and a type whose id is null also sets it back to empty.
     */
    private String selectedSkuId = "";

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Starts a refresh when the fragment is un-hidden and also visible to the user, so
        // switching back to this tab reloads the data.
        if (!hidden && getUserVisibleHint()) {
            refreshOnShow();
        }
        Log.d("onRefreshList","hidden"+hidden);
    }

    @Override
    protected void initView() {
        // The host must be a BaseActivity, because every request takes its user id and token from
        // it.
        activity = (BaseActivity) getActivity();
        // The popup and its adapter are built before the list, and both exist before initListener
        // wires the button that opens the popup.
        initSoTypePopup();//优惠券类型Popup
        initVoucherList();
    }

    /**
     * 是否已手动选择过优惠券类型
     */
    boolean soTypeSelected = false;
    /**
     * 初始化已核销的优惠券列表
     */
    private void initVoucherList() {
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        // Returning true from onTouch consumes the event, so the list gets no touches while
        // swipeToLoadLayout.c() returns true.
        swipe_target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeToLoadLayout.c();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override

            public void onRefresh() {
                // A pull uses the currently selected type, so the filter survives refreshes.
                refreshVouchers(selectedSkuId);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//加载更多
                // Advances the base class page counter, then requests that page with the same
                // filter. The rows arrive in onVouchersLoaded and are appended there.
                nextPage();
                voucherAdapter.notifyDataSetChanged();
                presenter.writeOffTicket(presenter.buildTicketListRequest(shopId,activity.getUserId(),activity.getToken(),pageNum+"",selectedSkuId),3);
            }
        });
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row is marked "已核销" no matter what the item holds. The name, code, service charge
        // and time come straight from the bean.
        voucherAdapter= new CommonAdapter(R.layout.item_write_offthe_ticket,vouchers) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindVoucher(helper, (VoucherInformation) item);
            }
            @SuppressLint("SetTextI18n")
            protected void bindVoucher(BaseViewHolder holder, VoucherInformation item) {
                holder.setText(R.id.name_coupon,item.getSkuName());
                holder.setText(R.id.coupon_code,item.getCouponCode());
                holder.setText(R.id.use_state_tv,"已核销");
                holder.setText(R.id.service_charge_tv,item.getServicePrice());
                holder.setText(R.id.write_off_time,item.getCreateTime());
            }
        };
        swipe_target.setAdapter(voucherAdapter);
    }


    /**
     * Call this before the fragment issues requests; otherwise they carry whatever value is
     * stored, which is an empty string after any instance is destroyed.
     */
    public static void setShopId(String shopId) {
        WriteOffVoucherFragment.shopId = shopId;
    }
    /**
     * 刷新优惠券列表
     * @param skuId 优惠券类型
     */
    private void refreshVouchers(String skuId) {
        Log.d("onRefreshList","WriteOffTheTicket");
        // Drops pending requests for this context first, so a late response from an older page or
        // filter cannot append to the list that is about to be cleared.
        HttpExecutor.cancelRequests(getContext());
        resetPage();
        vouchers.clear();
        // Reloads the type list along with page one, so new types show up after a pull.
        // reloadVouchers skips this step.
        presenter.loadSoTypes(presenter.buildSoTypeRequest(shopId,activity.getUserId(),activity.getToken()),3);
        presenter.writeOffTicket(presenter.buildTicketListRequest(shopId,activity.getUserId(),activity.getToken(),pageNum+"",skuId),3);
    }

    /**
     * 每次显示本页面时刷新列表
     */
    public void refreshOnShow(){
        // Only puts the layout into its refreshing state; the fetch itself goes through the
        // OnRefreshListener, which calls refreshVouchers.
        swipeToLoadLayout.setRefreshing(true);
    }
    /**
     * 优惠券类型Popup
     */
    private void initSoTypePopup() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_voucher_type,null,false);
        RecyclerView soTypeRecycler = (RecyclerView) popupView.findViewById(R.id.sotype_recy);
        // Popup the width of the screen with a translucent dark background. Being focusable and
        // outside-touchable, it closes on a tap outside it, which runs the dismiss listener below.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
       // Collects every holder this adapter binds, so a click can clear the selection on all of
       // them. Holders are reused, so the same holder can be added more than once.
       final List<BaseViewHolder> holders = new ArrayList<>();
        soTypeAdapter = new CommonAdapter(R.layout.item_so_type, soTypes, soTypeRecycler) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindSoType(helper, (SoTypeResult.SoTypeResultInfo) item);
            }

            protected void bindSoType(BaseViewHolder holder, final SoTypeResult.SoTypeResultInfo item) {
                holders.add(holder);
                // Until the user picks a type, the row at position 0 (the "全部" entry) is shown as
                // selected.
                if(holder.getLayoutPosition() == 0 && !soTypeSelected){
                    holder.getView(R.id.so_type_tv).setSelected(true);
                }
                holder.setText(R.id.so_type_tv, item.getSkuName());
                final TextView soTypeView = (TextView) holder.getView(R.id.so_type_tv);
                soTypeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        soTypeSelected = true;
                        // Deselects every collected holder and then selects the clicked one, so
                        // one type at most appears selected.
                        for(BaseViewHolder holder : holders){
                            holder.getView(R.id.so_type_tv).setSelected(false);
                        }
                        soTypeView.setSelected(true);
                        // A null sku id becomes "". For example, the prepended "全部" entry gets
                        // only a name, so if its getSkuId() returns null, clicking it clears the
                        // filter.
                        selectedSkuId = item.getSkuId() != null ? item.getSkuId() : "";
                        reloadVouchers();
                        popupWindow.dismiss();
                    }
                });
            }
        };
        soTypeAdapter.setEnableLoadMore(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
             popupWindow.dismiss();
             // Hides the dim overlay that onBtnClicks shows, whichever way the popup closes.
             translucent.setVisibility(View.GONE);
            }
        });
        // Three columns. Each item's span comes from its bean, so an item with span 3 takes a
        // whole row and an item with span 1 takes a third.
        soTypeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        soTypeAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return soTypes.get(i).getSpanSize();
            }
        });
        soTypeRecycler.setAdapter(soTypeAdapter);
    }


    @Override
    protected void initListener() {
        // Clicks on the type label go through a debounce before onBtnClicks runs.
        ViewBindings.debounceClicksForView(coupon_type,this);
    }

    /**
     * Used after a type is picked: it clears the list and fetches page one with the new
     * selectedSkuId. Unlike refreshVouchers, it neither cancels pending requests nor reloads the
     * types.
     */
    private void reloadVouchers() {
        resetPage();
        vouchers.clear();
        presenter.writeOffTicket(presenter.buildTicketListRequest(shopId,activity.getUserId(),activity.getToken(),pageNum+"",selectedSkuId),3);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBtnClicks(View v) {
        if (v.getId()==R.id.coupon_type){
          // Shows the overlay first, then drops the popup below coupon_rl; the dismiss listener
          // hides the overlay again.
          translucent.setVisibility(View.VISIBLE);
          popupWindow.showAsDropDown(coupon_rl);
        }
    }

    @Override
    public void onSoTypesLoaded(SoTypeResult result, int requestCode) {
        if(result.isSuccess()){
          soTypes.clear();
            // The synthetic first entry is added even when the server returns no types, so the
            // grid always offers at least "全部".
            SoTypeResult.SoTypeResultInfo info = new SoTypeResult.SoTypeResultInfo();
            info.setSkuName("全部");
            soTypes.add(info);
            if (result.getData() != null && result.getData().size() > 0){
                soTypes.addAll(result.getData());
            }
            soTypeAdapter.notifyDataSetChanged();
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void onVouchersLoaded(WriteOffTheTicketResult result, int requestCode) {
        // Both spinners stop before anything else, so they stop on failure responses too.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if(result.isSuccess()){
           WriteOffTheTicketResult data = result.getData();
            if (data!=null){
               List<VoucherInformation> list =data.getList();
               if (result.isSuccess()){
                   if (list != null){
                       if (list.size()>=1){
                           list.remove(0);
                       }
                       // Appends rather than replaces; the list was cleared beforehand when this
                       // is page one.
                       vouchers.addAll(list);
                       // The counter shows the server's total, not the number of rows loaded so
                       // far.
                       coupon_number.setText(data.getTotal()+"");
                   }else {
                       // When the page has no list, the adapter shows the base class's empty view.
                       voucherAdapter.setEmptyView(getEmptyView());
                   }
               }else{
                   showToast(result.getMessage());
               }
                voucherAdapter.notifyDataSetChanged();
            }

        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void onResult(int requestCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared static shop id, which also affects any other instance still alive.
        shopId="";
    }
}
