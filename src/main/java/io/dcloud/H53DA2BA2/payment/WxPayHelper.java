/*
 * Starts a WeChat payment from server-prepared order data. pay creates an API object for the
 * order's app id, checks that the installed WeChat supports payment, and sends a PayReq on a new
 * thread. When support is missing it shows a toast and posts a failed WxPayNotifiResults on RxBus.
 * The outcome of a sent request is not handled here.
 */
package io.dcloud.H53DA2BA2.payment;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.binding.RxBus;
import cn.jalvador.amap.util.ToastUtils;

import io.dcloud.H53DA2BA2.bean.WxPayNotifiResults;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseActivity;

public class WxPayHelper {

    private static WxPayHelper instance;

    public static WxPayHelper getInstance() {
        if (instance == null) {
            synchronized (WxPayHelper.class) {
                instance = new WxPayHelper();
            }
        }
        return instance;
    }

    /**
     * 微信付款
     */
    public void pay(final WxPayResult result, IBaseActivity iBaseActivity) {

        // The app id comes from the server result, so the API object is created for each payment
        // rather than once.
        final IWXAPI api = WXAPIFactory.createWXAPI(iBaseActivity, result.getAppid());

        // minimum WeChat SDK level that supports payment
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            ToastUtils.showToast(iBaseActivity, "请检查是否安装微信客户端");
            // Without WeChat nothing is paid, and the waiting screens are told so.
            RxBus.getInstance().post(new WxPayNotifiResults(false));
            return;
        }

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq payReq = new PayReq();
                payReq.appId = result.getAppid();
                payReq.partnerId = result.getPartnerid();
                payReq.prepayId = result.getPrepayid();
                payReq.nonceStr = result.getNoncestr();
                payReq.timeStamp = result.getTimestamp();
                // This fixed package value goes with the server-signed fields in every pay
                // request.
                payReq.packageValue = "Sign=WXPay";
                payReq.sign = result.getSign();
                // The return value of sendReq is ignored, so a failed send is not reported here.
                api.sendReq(payReq);
            }
        };
        // Each pay call sends its request from a new thread, off the calling thread.
        new Thread(payRunnable).start();

    }

}
