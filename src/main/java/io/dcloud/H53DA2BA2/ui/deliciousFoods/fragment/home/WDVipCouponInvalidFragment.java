/*
 * Shows a shop's paged coupon list in a pull-to-refresh RecyclerView and lets the user replenish
 * stock, put on sale, edit or pin one coupon through a popup menu. Refresh and load-more call
 * loadCoupons with request code 2, and showCouponList replaces the shared couponList; popup
 * actions use code 3 and, on success, restart the refresh. A row's more icon stores its position
 * in selectedPosition before opening the popup, and each popup action reads couponList at that
 * index. A WDCouponUpdateList event on RxBus also reloads from the first page until onDestroy
 * disposes the subscription.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WDCouponListRs;
import io.dcloud.H53DA2BA2.bean.WDCouponUpdateList;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.mvp.contract.CouponContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CouponPresenter;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WanDaVipEditCouponActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.binding.RxBus;
import android.widget.ImageView;
import com.chad.library.adapter.base.BaseViewHolder;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;
import android.view.Gravity;

public class WDVipCouponInvalidFragment extends BaseMvpFragment<CouponContract.CouponView, CouponPresenter> implements CouponContract.CouponView {

  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.swipe_target)
  RecyclerView swipe_target;
  /**
   * Shared by the adapter, the popup actions and the row tap; showCouponList reassigns it, so
   * positions coming from the adapter index into whatever list it last received.
   */
  protected List<WDCouponListRs> couponList = new ArrayList<>();
  private CommonAdapter adapter;
  private String shopId;
  private CompositeDisposable disposables;
  AppProxy appProxy;

  /**
   * Written by MoreOperationClickListener just before the popup opens; all four popup actions read
   * couponList at this index.
   */
  int selectedPosition;
  PopupDialog popupWindow;
  View popupView;

  @Override protected void initData() {

    // Rows read fragment.appProxy when bound, and it is assigned a few lines below; the list stays
    // empty until the first load returns.
    initRecyclerView();

    shopId = UserInfoManger.getInstance().getUserInfo().getShopId();

    appProxy = new AppProxy(getContext());

    initPopupMenu();

    // Turning on the refresh indicator lets the refresh listener from initListeners run the first
    // page load; no request is sent directly here.
    swipeToLoadLayout.setRefreshing(true);
  }

  private void initPopupMenu() {

    // The popup is 108dp wide and as tall as its content; one instance and one content view are
    // reused for every row.
    popupWindow = new PopupDialog(DensityUtils.dp2px(108.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setContentView(getActivity(), R.layout.layout_wdvip_setmeal_pop);
    popupWindow.setOutsideTouchable(false);

    // Kept in a field because MoreOperationClickListener measures it to place the popup.
    popupView = popupWindow.getContentView();
    final TextView tv_edit = (TextView) popupView.findViewById(R.id.edit_tv);
    final TextView tv_replenish = (TextView) popupView.findViewById(R.id.replenish_stock_tv);
    final TextView tv_operation = (TextView) popupView.findViewById(R.id.operation_tv);
    // The shared menu layout's operation entry is relabelled 上架 here, matching the put-on-sale
    // action tv_operation performs below.
    tv_operation.setText("上架");
    final TextView tv_settop = (TextView) popupView.findViewById(R.id.set_top);

    ViewClickHelper.setClickListener(tv_replenish, new ViewClickHelper.OnBtnClickListener() {
      @Override public void onBtnClicks(View v) {

          // The coupon is captured before the popup closes, so the input dialog's callback acts on
          // it even if selectedPosition changes later.
          final WDCouponListRs couponListRs = couponList.get(selectedPosition);

          popupWindow.dismiss();

          appProxy.showInputBoxDialog(false, false, new ConfirmDialog.DialogCallback() {
            @Override public void ok(Object arg) {

              final List<WDCouponListRs.ActGoodsSkuOuts> actGoodsSkuOuts =
                  couponListRs.getActGoodsSkuOuts();

              // With no SKU entry there is no id to send, so confirming the dialog does nothing
              // and shows no message.
              if (actGoodsSkuOuts == null || actGoodsSkuOuts.size() <= 0) return;

              final String id = actGoodsSkuOuts.get(0).getId();
              final String actId = actGoodsSkuOuts.get(0).getActId();

              final String number = (String) arg;
              // Parsed before the empty check; the parsed value is used only for the upper bound,
              // and the raw text is what gets sent.
              final int stockNum = StringUtils.parseInt(number);

              if (TextUtils.isEmpty(number)) {
                showToast("请输入有效的库存");
                return;
              }

              // Example: input 12000 is rejected with a toast while 10000 passes; only this upper
              // bound is checked.
              if (stockNum > 10000) {
                showToast("有效的库存不能大于10000份");
                return;
              }

              // number is already known to be non-empty here, so this return fires silently only
              // when the first SKU lacks an id or actId.
              if (TextUtils.isEmpty(id) || TextUtils.isEmpty(actId) || TextUtils.isEmpty(number)) {
                return;
              }

              // All popup actions use request code 3. List loads use 2, and onRequestEnd only
              // reacts to 1.
              presenter.sendReplenish(presenter.buildReplenishRequest(id, number, actId), 3);
            }

            @Override public void cancel(Object arg) {

            }
          });
      }
    });
    ViewClickHelper.setClickListener(tv_operation, new ViewClickHelper.OnBtnClickListener() {
      @Override public void onBtnClicks(View v) {

        // Read outside the dialog callback, so confirming acts on the coupon chosen when the menu
        // entry was tapped.
        final WDCouponListRs couponListRs = couponList.get(selectedPosition);
        final String skuName = couponListRs.getSkuName();

        appProxy.setHintDialog(StringUtils.concat("请确认是否上架 \"", skuName, "\" ?"), false,
            new ConfirmDialog.DialogCallback() {
              @Override public void ok(Object arg) {

                final List<WDCouponListRs.ActGoodsSkuOuts> actGoodsSkuOuts =
                    couponListRs.getActGoodsSkuOuts();
                // Only the first SKU's expiry is checked; a coupon with no SKU entries is sent for
                // put-on without any date check.
                if (actGoodsSkuOuts != null && actGoodsSkuOuts.size() > 0) {
                  final String expiryDate = actGoodsSkuOuts.get(0).getExpiryDate();
                  // When isNotExpired returns false for the first SKU's expiry date against now,
                  // the user is told to edit first and no request goes out.
                  boolean notExpired = DateUtils.isNotExpired(expiryDate, DateUtils.now());
                  if (!notExpired) {
                    showToast("有效时间已经过期，请先修改！");
                    return;
                  }
                }

                // Sends the coupon id with status "1" under code 3; showPutOnResult handles the
                // reply.
                presenter.sendPutOn(presenter.buildPutOnRequest(couponListRs.getId(), "1"), 3);
              }

              @Override public void cancel(Object arg) {

              }
            });

        // Unlike replenish, the popup closes only after the confirmation dialog has been shown.
        popupWindow.dismiss();
      }
    });
    ViewClickHelper.setClickListener(tv_edit, new ViewClickHelper.OnBtnClickListener() {
      @Override public void onBtnClicks(View v) {

          final WDCouponListRs couponListRs = couponList.get(selectedPosition);
          if (couponListRs == null) return;

          final Bundle bundle = new Bundle();
          final String id = couponListRs.getId();
          bundle.putString("id", id);
          openActivity(bundle, WanDaVipEditCouponActivity.class);

          popupWindow.dismiss();
      }
    });

    ViewClickHelper.setClickListener(tv_settop, new ViewClickHelper.OnBtnClickListener() {
      @Override public void onBtnClicks(View v) {

          final WDCouponListRs couponListRs = couponList.get(selectedPosition);

          // Pins right away without a confirmation dialog; showSetTopResult restarts the refresh
          // on success.
          presenter.sendSetTop(presenter.buildSetTopRequest(couponListRs.getId()), 3);

          popupWindow.dismiss();
      }
    });
  }

  private void initRecyclerView() {

    swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
    swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

    final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    swipe_target.setLayoutManager(layoutManager);

    // The adapter receives the fragment so rows can reach appProxy and the shared popup.
    adapter = new ListAdapter(this, R.layout.item_wdvip_coupon_invalid, couponList);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // A row tap opens the same edit screen as the popup's edit entry, passing the coupon id
        // under key "id".
        final String id = couponList.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        openActivity(bundle, WanDaVipEditCouponActivity.class);
      }
    });

    swipe_target.setAdapter(adapter);
  }

  @Override protected void initListeners() {

    swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh() {

        // resetPage and nextPage adjust the pageNum that loadCoupons sends, so each must run
        // before the load.
        resetPage();
        loadCoupons();
      }
    });

    swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore() {

        nextPage();
        loadCoupons();
      }
    });

    // Created before subscribing, since onSubscribe adds to it and onDestroy hands it to
    // RxBus.unregister.
    disposables = new CompositeDisposable();
    RxBus.getInstance().toObservable(WDCouponUpdateList.class).subscribe(new Observer<WDCouponUpdateList>() {
      @Override public void onSubscribe(Disposable d) {

        disposables.add(d);
      }

      @Override public void onNext(WDCouponUpdateList data) {

        // 接收到WDCouponUpdateList消息，则更新列表中的数据信息
        onCouponUpdated(data);
      }

      public void onCouponUpdated(WDCouponUpdateList data) {

        // Any update event, including the one this fragment posts after a put-on, reloads from the
        // first page.
        resetPage();
        loadCoupons();
      }

      @Override public void onError(Throwable e) {

      }

      @Override public void onComplete() {

      }
    });
  }

  private void loadCoupons() {

    final int requestCode = 2;

    // All four arguments are sent as strings; only pageNum varies between calls.
    presenter.getCouponList(presenter.buildListRequest(shopId, "1", String.valueOf(pageNum), "2"),
        requestCode);
  }

  @Override public void showCouponList(WDCouponListRs result, int requestCode) {

    // Both indicators stop on every reply, whether it came from a refresh or a load-more and
    // whether it succeeded.
    swipeToLoadLayout.setRefreshing(false);
    swipeToLoadLayout.setLoadingMore(false);

    if (result.isSuccess()) {

      final RSNewList<WDCouponListRs> resultData = result.getData();
      if (resultData != null && resultData.getList() != null) {

        final List<WDCouponListRs> list = resultData.getList();
        // The field is reassigned to what adapter.getData returns for this page and pageSize;
        // popup actions and row taps index this field.
        couponList = adapter.getData(list, pageSize);
      } else {
        // A successful reply without a list shows the empty view and leaves couponList as it was.
        adapter.setAdapterEmptyView(createEmptyView(), pageSize);
      }
    } else {
      showToast(result.getMessage());
    }
  }

  @Override public void showPutOnResult(BaseResult result, int requestCode) {

    if (result.isSuccess()) {
      showToast("上架成功！");
      // Here and in the other success handlers, setRefreshing(true) reloads from page one through
      // the refresh listener.
      swipeToLoadLayout.setRefreshing(true);
      // Posting the event makes every WDCouponUpdateList subscriber, this fragment included,
      // reload its list.
      RxBus.getInstance().post(new WDCouponUpdateList());
    } else {
      showToast(result.getMessage());
    }
  }

  @Override public void showSetTopResult(BaseResult result, int requestCode) {

    if (result.isSuccess()) {
      showToast("置顶成功！");
      swipeToLoadLayout.setRefreshing(true);
    } else {
      showToast(result.getMessage());
    }
  }

  @Override public void showReplenishResult(BaseResult result, int requestCode) {

    if (result.isSuccess()) {
      showToast("补充库存成功！");
      swipeToLoadLayout.setRefreshing(true);
    } else {
      showToast(result.getMessage());
    }
  }

  @Override public void onRequestEnd(int requestCode) {

    // Only request code 2, the list request, stops the indicators. Code 3 leaves them unchanged
    // here.
    if (2 == requestCode) {
      swipeToLoadLayout.setRefreshing(false);
      swipeToLoadLayout.setLoadingMore(false);
    }
  }

  @Override public void onDestroy() {

    super.onDestroy();
    // Disposes the RxBus subscription so events posted after destruction no longer trigger loads.
    RxBus.unregister(disposables);
  }

  @Override protected int getLayoutId() {

    return R.layout.fragment_wdvip_coupon_underway;
  }

    /**
     * Static nested class that reaches the fragment only through this field, for appProxy,
     * popupView, popupWindow and selectedPosition.
     */
    static class ListAdapter extends CommonAdapter {
              final  WDVipCouponInvalidFragment fragment;
              PopupPositionHelper locator;

        ListAdapter(final WDVipCouponInvalidFragment fragment, int layoutResId, List data) {
          super(layoutResId, data);
                  this.fragment = fragment;

                  locator = new PopupPositionHelper();
      }

          @Override protected void convert(com.chad.library.adapter.base.BaseViewHolder holder,
              Object item) {
                  bindCouponItem(holder, (WDCouponListRs) item);
              }

                  protected void bindCouponItem(BaseViewHolder holder, WDCouponListRs item) {
                      // A null item returns before any view is set or the more-icon listener is
                      // attached.
                      if (item == null) return;

                      final List<WDCouponListRs.GoodsPromotionRules> goodsPromotionRules = item.getGoodsPromotionRules();
                      final List<WDCouponListRs.ActGoodsSkuOuts> actGoodsSkuOuts = item.getActGoodsSkuOuts();

                      // Only the first promotion rule is shown: its reduction amount directly and
                      // its threshold as 满…可用.
                      if (goodsPromotionRules != null && goodsPromotionRules.size() > 0) {
                          final String manAmount = goodsPromotionRules.get(0).getManAmount();
                          holder.setText(R.id.jianAmount_coupon, goodsPromotionRules.get(0).getJianAmount());

                          holder.setText(R.id.manAmount_coupon, StringUtils.concat("满", manAmount, "可用"));
                      }

                      // Only the first SKU entry drives the expiry, stock, usage and rule texts;
                      // with none, these views keep whatever a recycled holder last showed.
                      if (actGoodsSkuOuts != null && actGoodsSkuOuts.size() > 0) {

                          holder.setText(R.id.expiryDate_tv, DateUtils.format(actGoodsSkuOuts.get(0).getExpiryDate(), "yyyy年MM月dd日过期"));

                          final String weekendUsable = actGoodsSkuOuts.get(0).getWeekendUsable();
                          final List actTimeRules = actGoodsSkuOuts.get(0).getActTimeRules();
                          final String timeInterval = fragment.appProxy.getTimeInterval(actTimeRules);

                          final String stockNum = actGoodsSkuOuts.get(0).getStockNum();
                          final String sellNum = item.getSellNum();
                          holder.setText(R.id.surplus_stock_tv, StringUtils.concat("剩余", stockNum, "张"));
                          holder.setText(R.id.already_used_tv, StringUtils.concat("已使用", sellNum, "张"));

                          // weekendUsable "1" shows the weekend and holiday text; any other value
                          // joins the weekday list with commas. Either way a non-empty time
                          // interval is appended after 、, so days A and B with interval T give
                          // "A,B、T".
                          if ("1".equals(weekendUsable)) {
                              holder.setText(R.id.coupon_rule, StringUtils.concat("周末、法定节假日通用", TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval));
                          } else {
                              holder.setText(R.id.coupon_rule, StringUtils.concat(StringUtils.join(fragment.appProxy.getWeekdayList(actTimeRules), ","), TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval));
                          }

                      }

                      // The position is captured at bind time and stored in the listener, so it is
                      // the value selectedPosition gets when the icon is tapped.
                      final int surplusPos = holder.getLayoutPosition();
                      ImageView more_operation_iv = (ImageView) holder.getView(R.id.more_operation_iv);
                      more_operation_iv.setOnClickListener(new MoreOperationClickListener(this, surplusPos));
                  }

              }

    /**
     * Opens the shared popup next to the tapped more icon and tells the fragment which row it
     * belongs to.
     */
    static class MoreOperationClickListener implements View.OnClickListener {
      final ListAdapter adapter;

      final  int surplusPos;

      MoreOperationClickListener(ListAdapter adapter, int surplusPos) {
        this.adapter = adapter;
        this.surplusPos = surplusPos;
      }

      @Override public void onClick(View v) {

        // The offset is computed from the anchor view and the popup's content view; index 0 is the
        // x passed to showAtLocation and index 1 the y.
        int[] location = adapter.locator.calculateOffset(v, adapter.fragment.popupView);

        // show the popup slightly below the computed anchor point
        location[1] += 20;

        // Must be set before the popup shows, since its actions read couponList at this index.
        adapter.fragment.selectedPosition = surplusPos;
        adapter.fragment.popupWindow.showAtLocation(v, Gravity.START | Gravity.TOP, location[0],
            location[1]);
      }
    }
}
