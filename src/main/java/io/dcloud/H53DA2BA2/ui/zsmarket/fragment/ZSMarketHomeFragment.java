/*
 * Drives the market shop's home dashboard. initView reads the shop id and the cached shop info
 * from the singleton managers, binds the views, fills the shop header and asks the presenter for
 * notices once. onResume asks for order-state counts on every resume. The presenter answers
 * through showOrderStateNum and showNotice, which fill three counters and the notice banner. An
 * RxBus subscription made in initListeners refreshes the header on UpdateShopInfo events and is
 * released in onDestroy, while onBtnClicks routes each tile tap to the scanner or another
 * activity.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.RxBus;

import com.google.zxing.integration.android.IntentIntegrator;
import com.teldalia.webpimgloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.MarketHomeContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MarketHomePresenter;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WanDaVipEquityActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SuperMarketStoreManageActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketCommodityManageActivity;
import io.dcloud.H53DA2BA2.ui.zsmarket.activity.AfterSalesServiceActivity;
import io.dcloud.H53DA2BA2.ui.zsmarket.activity.ZSMarketOrderMangeActivity;
import io.dcloud.H53DA2BA2.ui.zsmarket.activity.ZSMarketReconciliationActivity;
import io.dcloud.H53DA2BA2.widget.ScanActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Serves as the View2 that the presenter calls back and as the click target that ViewClickHelper
 * gets for every tile.
 */
public class ZSMarketHomeFragment extends BaseMvpFragment<MarketHomeContract.View2, MarketHomePresenter> implements MarketHomeContract.View2 , ViewClickHelper.OnBtnClickListener {

    private LinearLayout scanningLayout;
    private RelativeLayout goodManageLayout;
    private RelativeLayout shopManageLayout;
    private RelativeLayout cashCouponLayout;
    private LinearLayout afterSaleLayout;
    private TextView shopNameView;
    private RelativeLayout pendingReceiptLayout;
    private RelativeLayout unprocessedOrderLayout;
    private RelativeLayout writtenOffCouponLayout;
    private TextView pendingReceiptNumber;
    private TextView unprocessedOrderNumber;
    private TextView writtenOffCouponNumber;
    private RelativeLayout wdVipLayout;

    private TextView noticeView;
    private LinearLayout noticesLayout;
    /**
     * Read once in initView and reused by every count request in onResume; an UpdateShopInfo event
     * replaces shopInfo but does not re-read this id.
     */
    private String shopId;
    /**
     * Holds the bus subscription made in initListeners so that onDestroy can release it.
     */
    private CompositeDisposable disposables;
    /**
     * Can be null when the manager has no cached shop, so every call to updateShopInfo is guarded
     * by a null check.
     */
    private MarketShopInfo shopInfo;
    private CircleImageView shopLogo;

    public ZSMarketHomeFragment() {
        // Required empty public constructor
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zs_market_home;
    }

    @Override
    protected void initView() {
        shopId = MarketUserInfoManger.getInstance().getShopId();
        shopInfo = MarketShopInfoManger.getInstance().getShopInfo();

        scanningLayout = (LinearLayout) rootView.findViewById(R.id.scanning_ll);
        goodManageLayout = (RelativeLayout) rootView.findViewById(R.id.good_manage_rl);
        shopManageLayout = (RelativeLayout) rootView.findViewById(R.id.shop_manage_rl);
        cashCouponLayout = (RelativeLayout) rootView.findViewById(R.id.cash_coupon_rl);
        afterSaleLayout = (LinearLayout) rootView.findViewById(R.id.after_sale_manage_rl);
        shopNameView = (TextView) rootView.findViewById(R.id.shop_name_tv);
        shopLogo = (CircleImageView) rootView.findViewById(R.id.shop_logo);
        pendingReceiptLayout = (RelativeLayout) rootView.findViewById(R.id.pending_receipt_rl);
        unprocessedOrderLayout = (RelativeLayout) rootView.findViewById(R.id.unprocessed_order_rl);
        writtenOffCouponLayout = (RelativeLayout) rootView.findViewById(R.id.written_off_coupon_rl);
        pendingReceiptNumber = (TextView) rootView.findViewById(R.id.pending_receipt_number);
        unprocessedOrderNumber = (TextView) rootView.findViewById(R.id.unprocessed_order_number);
        writtenOffCouponNumber = (TextView) rootView.findViewById(R.id.written_off_coupon_number);
        wdVipLayout = (RelativeLayout) rootView.findViewById(R.id.wd_vip_rl);

        noticeView = (TextView) rootView.findViewById(R.id.notice_tv);
        noticesLayout = (LinearLayout) rootView.findViewById(R.id.notices_ll);
        // The banner starts hidden and is shown only by showNotice once it finds non-empty
        // content, so a slow, failed or empty response never shows a blank banner.
        noticesLayout.setVisibility(View.GONE);

        // updateShopInfo dereferences shopInfo without checking it, so the check has to happen
        // here.
        if (shopInfo != null) {
            updateShopInfo();
        }

        // Notices are requested only when the view is built, while counts are requested on every
        // resume.
        loadNotices();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-requesting on each resume means that coming back from an order screen shows fresh
        // numbers; the request code 3 is handed back to showOrderStateNum, which does not read it.
        ZSMarketHomeFragment.this.presenter.loadOrderStateNum(
                ZSMarketHomeFragment.this.presenter.buildOrderStateNumRequest(shopId), 3);
    }

    /**
     * Needs a non-null shopInfo and views that are already bound; both callers check shopInfo
     * first.
     */
    public void updateShopInfo() {
        shopNameView.setText(shopInfo.getShopName());
        ImageLoader.getInstance().display(shopInfo.getLogoPic(), shopLogo);
    }

    private void loadNotices() {
        this.presenter.loadNotices(this.presenter.buildNoticeRequest("1"), 3);
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.setOnBtnClickListener(scanningLayout, this);
        ViewClickHelper.setOnBtnClickListener(goodManageLayout, this);
        ViewClickHelper.setOnBtnClickListener(shopManageLayout, this);
        ViewClickHelper.setOnBtnClickListener(cashCouponLayout, this);
        ViewClickHelper.setOnBtnClickListener(pendingReceiptLayout, this);
        ViewClickHelper.setOnBtnClickListener(unprocessedOrderLayout, this);
        ViewClickHelper.setOnBtnClickListener(writtenOffCouponLayout, this);
        ViewClickHelper.setOnBtnClickListener(afterSaleLayout, this);
        ViewClickHelper.setOnBtnClickListener(wdVipLayout, this);

        // The container must exist before subscribe runs, because onSubscribe adds the Disposable
        // to it straight away.
        disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(UpdateShopInfo.class)
                .subscribe(new Observer<UpdateShopInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UpdateShopInfo updateShopInfo) {
                        // The event payload is ignored and the manager is read again, so the event
                        // only signals that the cached shop info changed.
                        shopInfo = MarketShopInfoManger.getInstance().getShopInfo();
                        if (shopInfo != null) {
                            updateShopInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onBtnClicks(View btnView) {
        // Each case is keyed by a tile's view id; any other id falls through to default and does
        // nothing.
        switch (btnView.getId()) {
            case R.id.scanning_ll:
                // The integrator is built from the host activity, so the scan result goes to that
                // activity's onActivityResult and not to this fragment.
                new IntentIntegrator(getActivity())
                        .setOrientationLocked(false)
                        .setPrompt("请将二维码放至扫描区域")//设置扫描区域的提示文字
                        .setCameraId(0)
                        .setBeepEnabled(true)
                        .setCaptureActivity(ScanActivity.class)
                        .initiateScan();
                break;

            case R.id.good_manage_rl:
                openActivity(SupermarketCommodityManageActivity.class);
                break;

            case R.id.shop_manage_rl:
                openActivity(SuperMarketStoreManageActivity.class);
                break;
            case R.id.cash_coupon_rl:
                openActivity(ZSMarketReconciliationActivity.class);
                break;

            // The three counter tiles all open the same order screen and differ only in the
            // "index" extra: 0 for pending receipt, 1 for unprocessed orders and 2 for written-off
            // coupons.
            case R.id.pending_receipt_rl: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                openActivity(bundle, ZSMarketOrderMangeActivity.class);
            }
            break;

            case R.id.unprocessed_order_rl: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 1);
                openActivity(bundle, ZSMarketOrderMangeActivity.class);
            }
            break;

            case R.id.written_off_coupon_rl: {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                openActivity(bundle, ZSMarketOrderMangeActivity.class);
            }
            break;

            case R.id.after_sale_manage_rl:
                openActivity(AfterSalesServiceActivity.class);
                break;

            case R.id.wd_vip_rl:
                openActivity(WanDaVipEquityActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the UpdateShopInfo subscription so that bus events stop reaching this
        // fragment's views.
        RxBus.unregister(disposables);
    }

    @Override
    public void showOrderStateNum(OrderStateNumRs numRs, int requestCode) {
        // On failure the server message is shown and the three counters keep whatever they showed
        // before.
        if (numRs.isSuccess()) {
            OrderStateNumRs data = numRs.getData();
            String toBeWrittenOff = data.getToBeWrittenOff();
            String cancelled = data.getCancelled();
            String writtenOff = data.getWrittenOff();
            String pendingReceipt = data.getPendingReceipt();
            String sendOutGoods = data.getSendOutGoods();
            String isAutomaticOrder = data.getIsAutomaticOrder();

            // This local shadows the field; the auto-order flag is written into the shared cached
            // shop info, so other readers of the manager see the updated value.
            MarketShopInfo shopInfo = MarketShopInfoManger.getInstance().getShopInfo();
            if (shopInfo != null) {
                shopInfo.setIsAutomaticOrder(isAutomaticOrder);
            }

            // The mapping is not one-to-one by name: sendOutGoods fills the unprocessed counter
            // and toBeWrittenOff fills the written-off counter. For example, pendingReceipt "2",
            // sendOutGoods "5" and toBeWrittenOff "0" show 2, 5 and 0.
            int unprocessedNumber = StringUtils.toInt(sendOutGoods);
            int pendingReceiptNumber = StringUtils.toInt(pendingReceipt);
            int writtenOffNumber = StringUtils.toInt(toBeWrittenOff);
            this.pendingReceiptNumber.setText(String.valueOf(pendingReceiptNumber));
            this.unprocessedOrderNumber.setText(String.valueOf(unprocessedNumber));
            this.writtenOffCouponNumber.setText(String.valueOf(writtenOffNumber));

        } else {
            showMessage(numRs.getMessage());
        }
    }

    @Override
    public void showNotice(AppNotice notice, int requestCode) {
        // Only the first notice in the list is used, and its top-context text is rendered as HTML.
        if (notice.isSuccess()) {
            if (notice != null && notice.getData() != null) {
                List<AppNotice> notices = notice.getData();
                // An empty list hides the banner; a first entry that is null or has empty content
                // leaves the banner as it was.
                if (notices.size() > 0) {
                    AppNotice topNotice = notices.get(0);
                    if (topNotice != null) {
                        String noticeContent = topNotice.getTopContext();
                        if (!TextUtils.isEmpty(noticeContent)) {
                            noticeView.setText(Html.fromHtml(noticeContent));
                            noticesLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    noticesLayout.setVisibility(View.GONE);
                }
            }
        } else {
            showMessage(notice.getMessage());
        }
    }

    @Override
    public void onLoadFailed(int requestCode) {

    }
}
