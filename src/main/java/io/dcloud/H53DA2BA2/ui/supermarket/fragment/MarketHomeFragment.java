/*
 * Shows the supermarket merchant's home screen, with the shop name and logo, order-count badges, a
 * notice banner and tiles that open other screens. initView reads the cached shop id and shop
 * info, finds every view, hides the notice bar and asks the presenter for the notice. onResume
 * asks for order-state counts each time the fragment resumes. The presenter answers through
 * showOrderStateNum and showNotice, which fill the badges and the banner. An RxBus subscription
 * made in initListener redraws the header whenever an UpdateShopInfo event arrives, and onDestroy
 * passes its disposables to RxBus.unregister.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.teldalia.webpimgloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.mvp.contract.MarketHomeContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MarketHomePresenter;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WanDaVipEquityActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketOrderDetailsActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.OrderProcessingActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.StaffWriteOffActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SuperMarketStoreManageActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketCommodityManageActivity;
import io.dcloud.H53DA2BA2.ui.zsmarket.activity.AfterSalesServiceActivity;
import io.dcloud.H53DA2BA2.widget.ScanActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.binding.RxBus;

public class MarketHomeFragment extends BaseMvpFragment<MarketHomeContract.View2, MarketHomePresenter> implements MarketHomeContract.View2, ViewClickHelper.OnBtnClickListener {

    //扫一扫
    private LinearLayout scanningLl;
    /**
     * 核销
     */
    private LinearLayout writeOffRecordLl;
    /**
     * 商品管理
     */
    private RelativeLayout goodManageRl;
    /**
     * 店铺管理
     */
    private RelativeLayout shopManageRl;
    /**
     * 现金券
     */
    private RelativeLayout cashCouponRl;
    /**
     * 订单明细
     */
    private RelativeLayout orderDetailsRl;
    /**
     * 输入券码
     */
    private LinearLayout enterVoucherCodeLl;
    /**
     * 待接单
     */
    private RelativeLayout pendingReceiptRl;
    /**
     * 待发货
     */
    private RelativeLayout unprocessedOrderRl;
    /**
     * 待核销
     */
    private RelativeLayout writtenOffCouponRl;
    /**
     * 会员权益
     */
    private RelativeLayout wdVipRl;

    /**
     * 店铺id
     */
    private String shopId;
    /**
     * Cached shop info read by refreshShopInfo, so it must be non-null before that call; it is
     * replaced from the manager on each UpdateShopInfo event.
     */
    private MarketShopInfo shopInfo;
    private TextView shopNameTv;
    private CircleImageView shopLogoView;
    private TextView pendingReceiptNumberTv;
    private TextView unprocessedOrderNumberTv;
    private TextView writtenOffCouponNumberTv;
    /**
     * Gates the cash-coupon tile; while this is false, a click on that tile only shows a toast and
     * opens nothing.
     */
    private boolean hasPermission = false;
    private TextView noticeTv;
    /**
     * Container of the notice banner; it starts hidden and becomes visible only when the first
     * notice has non-empty text.
     */
    private LinearLayout noticesLl;
    /**
     * Holds the RxBus subscription made in initListener so that onDestroy can hand it to
     * RxBus.unregister.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supermarket_home;
    }

    @Override
    protected void initView() {
        // The shop id comes from the user-info manager rather than from shopInfo; onResume uses it
        // to build the order-state parameters.
        shopId = MarketUserInfoManger.getInstance().getShopId();
        shopInfo = MarketShopInfoManger.getInstance().getShopInfo();

        scanningLl = rootView.findViewById(R.id.scanning_ll);
        writeOffRecordLl = rootView.findViewById(R.id.write_off_record_ll);
        goodManageRl = rootView.findViewById(R.id.good_manage_rl);
        shopManageRl = rootView.findViewById(R.id.shop_manage_rl);
        cashCouponRl = rootView.findViewById(R.id.cash_coupon_rl);
        shopNameTv = rootView.findViewById(R.id.shop_name_tv);
        shopLogoView = rootView.findViewById(R.id.shop_logo);
        orderDetailsRl = rootView.findViewById(R.id.order_details_rl);
        enterVoucherCodeLl = rootView.findViewById(R.id.enter_voucher_code_ll);
        pendingReceiptRl = rootView.findViewById(R.id.pending_receipt_rl);
        unprocessedOrderRl = rootView.findViewById(R.id.unprocessed_order_rl);
        writtenOffCouponRl = rootView.findViewById(R.id.written_off_coupon_rl);
        pendingReceiptNumberTv = rootView.findViewById(R.id.pending_receipt_number);
        unprocessedOrderNumberTv = rootView.findViewById(R.id.unprocessed_order_number);
        writtenOffCouponNumberTv = rootView.findViewById(R.id.written_off_coupon_number);
        wdVipRl = rootView.findViewById(R.id.wd_vip_rl);
        noticeTv = rootView.findViewById(R.id.notice_tv);
        noticesLl = rootView.findViewById(R.id.notices_ll);
        // Kept hidden until showNotice finds text, so a failed request or an empty notice leaves
        // no blank banner on screen.
        noticesLl.setVisibility(View.GONE);
        // The guard is needed because refreshShopInfo dereferences shopInfo; without cached info
        // the header keeps its layout defaults until an update event supplies data.
        if (shopInfo != null) {
            refreshShopInfo();
        }

        // The notice is requested once per view creation, unlike the order counts, which reload on
        // every resume.
        requestNotice();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge counts reload when the user returns from the order
        // screens this fragment opens.
        presenter.requestOrderStateNum(presenter.getOrderStateParams(shopId),3);
    }


    /**
     * Copies the shop name and logo URL from shopInfo into the header; each caller checks shopInfo
     * for null before calling.
     */
    public void refreshShopInfo() {
        shopNameTv.setText(shopInfo.getShopName());
        ImageLoader.getInstance().load(shopInfo.getLogoPic(),shopLogoView);
    }


    private void requestNotice() {
        // Builds the notice parameters through the presenter and sends the request; the reply is
        // handled in showNotice.
        presenter.requestNotice(presenter.getNoticeParams("1"),3);
    }


    @Override
    protected void initListener() {
        // Every tile routes its clicks to onBtnClicks, which dispatches on the view id.
        ViewClickHelper.bind(scanningLl, this);
        ViewClickHelper.bind(writeOffRecordLl, this);
        ViewClickHelper.bind(goodManageRl, this);
        ViewClickHelper.bind(shopManageRl, this);
        ViewClickHelper.bind(cashCouponRl, this);
        ViewClickHelper.bind(pendingReceiptRl, this);
        ViewClickHelper.bind(unprocessedOrderRl, this);
        ViewClickHelper.bind(writtenOffCouponRl, this);
        ViewClickHelper.bind(enterVoucherCodeLl, this);
        ViewClickHelper.bind(orderDetailsRl, this);
        ViewClickHelper.bind(wdVipRl, this);


        //店铺信息更新消息
        compositeDisposable = new CompositeDisposable();
        // The container must exist before subscribing, because onSubscribe adds the Disposable to
        // it; the raw Observer receives Object, so onNext casts each item to UpdateShopInfo.
        RxBus.getInstance().toObservable(UpdateShopInfo.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(Object o) {
                onShopInfoUpdated((UpdateShopInfo) o);
            }


            // Re-reads shop info from the manager instead of reading the event, so the header
            // shows whatever the manager holds now; a null result leaves the header unchanged.
            public void onShopInfoUpdated(final UpdateShopInfo updateShopInfo) {
                shopInfo = MarketShopInfoManger.getInstance().getShopInfo();
                if (shopInfo != null) {
                    refreshShopInfo();
                }
            }

            // Bus errors are swallowed; after onError the observable sends nothing more, so the
            // header stops updating.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }


    @Override
    public void onBtnClicks(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.scanning_ll:// 扫一扫
                // Starts a ZXing scan with ScanActivity as the capture screen, camera 0, beep on
                // and rotation unlocked; the integrator is built from getActivity(), so the scan
                // result goes to the hosting activity.
                new IntentIntegrator(getActivity()).setOrientationLocked(false).setPrompt("请将二维码放至扫描区域").setCameraId(0).setBeepEnabled(true).setCaptureActivity(ScanActivity.class).initiateScan();
                break;
            case R.id.order_details_rl://订单明细
                openActivity(MarketOrderDetailsActivity.class);
                break;
            case R.id.pending_receipt_rl:
                Bundle bundle = new Bundle();
                // The three count tiles open the same OrderProcessingActivity and differ only in
                // the "index" extra: 0 for pending acceptance, 1 for awaiting delivery and 2 for
                // awaiting write-off, matching the badges filled in showOrderStateNum.
                bundle.putInt("index",0);//待接单
                openActivity(bundle,OrderProcessingActivity.class);
                break;
            case R.id.unprocessed_order_rl:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("index",1);//待配送
                openActivity(bundle1,OrderProcessingActivity.class);
                break;
            case R.id.written_off_coupon_rl:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("index",2);//待核销
                openActivity(bundle2,OrderProcessingActivity.class);
                break;
            case R.id.write_off_record_ll://核销
                openActivity(AfterSalesServiceActivity.class);
                break;
            case R.id.good_manage_rl://商品
                openActivity(SupermarketCommodityManageActivity.class);
                break;
            case R.id.shop_manage_rl://店铺管理
                openActivity(SuperMarketStoreManageActivity.class);
                break;
            case R.id.cash_coupon_rl://现金券
                // While hasPermission is false the tile shows a refusal toast; otherwise the click
                // falls through and does nothing.
                if (!hasPermission) {
                    showToast("您无此页面操作权限，请联系管理员");
                }
                break;
            case R.id.enter_voucher_code_ll:
                openActivity(StaffWriteOffActivity.class);
                break;
            case R.id.wd_vip_rl:
                openActivity(WanDaVipEquityActivity.class);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the subscription made in initListener, so update events stop reaching this
        // fragment once it is destroyed.
        RxBus.unregister(compositeDisposable);
    }

    /**
     * Request failures produce no feedback here; the badges and the banner keep their previous
     * content.
     */
    @Override
    public void onRequestError(int requestType) {

    }


    @Override
    public void showOrderStateNum(OrderStateNumRs allNumBean, int requestType) {
        // An unsuccessful reply shows the server message and leaves the badges untouched.
        if (allNumBean.isSuccess()) {
            OrderStateNumRs allNum = allNumBean.getData();
            String writeoffNumStr = allNum.getToBeWrittenOff();//待核销
            String cancelledNumStr = allNum.getCancelled();
            String writtenOffNumStr = allNum.getWrittenOff();
            String pendingReceiptStr = allNum.getPendingReceipt();//待接单
            String sendOutGoodsStr = allNum.getSendOutGoods();//待配送
            String isAutomaticOrderStr = allNum.getIsAutomaticOrder();//自动接单状态
            // This local copy shadows the field. When the manager holds shop info, it writes the
            // auto-accept flag onto the object the manager returns.
            MarketShopInfo shopInfo = MarketShopInfoManger.getInstance().getShopInfo();
            if (shopInfo != null) {
                shopInfo.setIsAutomaticOrder(isAutomaticOrderStr);
            }
            // Each count string is converted with StringUtils.toInt; for example, a pendingReceipt
            // of "5" makes the pending-receipt badge read 5.
            int perDeliverGoods = StringUtils.toInt(sendOutGoodsStr);//未处理订单数量
            int perAcceptReceipt = StringUtils.toInt(pendingReceiptStr);//待接单
            int writeoffNum = StringUtils.toInt(writeoffNumStr);//待核销数量
            pendingReceiptNumberTv.setText(String.valueOf(perAcceptReceipt));
            unprocessedOrderNumberTv.setText(String.valueOf(perDeliverGoods));
            writtenOffCouponNumberTv.setText(String.valueOf(writeoffNum));
        } else {
            showToast(allNumBean.getMessage());
        }
    }

    @Override
    public void showNotice(AppNotice allNotice, int requestType) {
        // On success only the first notice in the list is used, and its topContext is rendered as
        // HTML. A first notice that is null or has empty text leaves the banner as it was, while
        // an empty list hides it.
        if (allNotice.isSuccess()) {
            if (allNotice != null && allNotice.getData() != null) {
                List<AppNotice> noticeList = allNotice.getData();
                if (noticeList.size() > 0) {
                    AppNotice notice = noticeList.get(0);
                    if (notice != null) {
                        String topContext = notice.getTopContext();
                        if (!TextUtils.isEmpty(topContext)) {
                            noticeTv.setText(Html.fromHtml(topContext));
                            noticesLl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //没有公告时隐藏
                    noticesLl.setVisibility(View.GONE);

                }
            }
        } else {
            showToast(allNotice.getMessage());
        }
    }
}
