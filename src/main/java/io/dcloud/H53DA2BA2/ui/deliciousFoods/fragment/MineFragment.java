/*
 * Runs the shop's account screen: it shows the shop name and logo and the formatted user name, and
 * has rows for the wallet, service-charge payment, QR code, about page, calling support, logout
 * and security settings. initView caches the user and shop info from UserInfoManger and
 * ShopInfoManage. initListener routes each row's click through ViewClickHelper to onBtnClicks and
 * subscribes to UpdateShopInfo to refresh the name and logo. The security row goes through the
 * presenter; its reply comes back in onUserCardInfo, which opens SecuritySettingActivity.
 * onDestroy releases the video player and the RxBus subscription.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.teldalia.webpimgloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.MineContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MinePresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.format.FormatUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.StoreQRCodeActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.AboutUsActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.NewMyWalletActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.PaymentServiceChargeActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.SecuritySettingActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.binding.RxBus;

/**
 * BaseMvpFragment supplies the presenter field, and onUserCardInfo and onRequestFailed are the
 * view callbacks the presenter calls.
 */
public class MineFragment extends BaseMvpFragment<MineContract.MineView, MinePresenter> implements MineContract.MineView, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.my_wallet_rl)
    RelativeLayout my_wallet_rl;
    @BindView(R.id.bill_payment_rl)
    RelativeLayout bill_payment_rl;
    @BindView(R.id.user_logo)
    CircleImageView user_logo;
    @BindView(R.id.customer_service_rl)
    RelativeLayout customer_service_rl;
    @BindView(R.id.call_phone)
    TextView call_phone;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.about_us_rl)
    RelativeLayout about_us_rl;
    @BindView(R.id.exit_Logon_tv)
    Button exit_Logon_tv;
    @BindView(R.id.qr_code_rl)
    RelativeLayout qr_code_rl;
    @BindView(R.id.security_setting_tv)
    RelativeLayout security_setting_tv;
    private String shopId;
    private String userName;
    /**
     * Set in initView from the stored user info; it stays null when there is none, and it is the
     * value sent with the card-info request.
     */
    private String userId;
    /**
     * Set first in initView and replaced on each UpdateShopInfo event.
     */
    private ShopInfoResult shopInfo;
    private CompositeDisposable disposables;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        shopInfo = ShopInfoManage.getInstance().getShopInfo();
        UserInfoResult userInfo = UserInfoManger.getInstance().getUserInfo();
        // The user fields are filled only when user info exists, and the header only when both
        // user and shop info exist; otherwise the layout's own text and image stay in place.
        if (userInfo != null) {
            shopId = userInfo.getShopId();
            userId = UserInfoManger.getInstance().getUserInfo().getId();
            userName = UserInfoManger.getInstance().getUserInfo().getUserName();
            if (shopInfo != null) {
                nick_name.setText(shopInfo.getShopName());
                ImageLoader.getInstance().load(shopInfo.getLogoUrl(), user_logo);
                user_name.setText(FormatUtils.formatUserName(userInfo.getUserName()));
            }
        }
    }

    @Override
    protected void initListener() {
        // Each clickable row is routed to onBtnClicks, so a new row needs a listener here and a
        // case there.
        ViewClickHelper.setClickListener(my_wallet_rl, this);
        ViewClickHelper.setClickListener(bill_payment_rl, this);
        ViewClickHelper.setClickListener(customer_service_rl, this);
        ViewClickHelper.setClickListener(about_us_rl, this);
        ViewClickHelper.setClickListener(exit_Logon_tv, this);
        ViewClickHelper.setClickListener(qr_code_rl, this);
        ViewClickHelper.setClickListener(security_setting_tv, this);
        // Must exist before subscribing, because onSubscribe adds the Disposable to it at once.
        disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(UpdateShopInfo.class).subscribe(new Observer<UpdateShopInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UpdateShopInfo updateShopInfo) {
                // Refreshes only the shop name and logo; user_name keeps the value set in
                // initView.
                shopInfo = ShopInfoManage.getInstance().getShopInfo();
                if (shopInfo != null) {
                    nick_name.setText(shopInfo.getShopName());
                    ImageLoader.getInstance().load(shopInfo.getLogoUrl(), user_logo);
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
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.security_setting_tv: //设置
                // Uses the userId cached in initView; 3 is the request code handed back as reqCode
                // in the presenter's callback.
                presenter.requestUserCardInfo(presenter.getUserCardInfoParams(userId), 3);
                break;
            case R.id.my_wallet_rl: //我的钱包
                openActivity(NewMyWalletActivity.class);
                break;
            case R.id.bill_payment_rl: //支付服务费
                openActivity(PaymentServiceChargeActivity.class);
                break;
            case R.id.customer_service_rl: //拨打客服
                // Dials whatever text call_phone currently shows.
                callPhone(call_phone.getText().toString());
                break;
            case R.id.exit_Logon_tv: //退出当前登录
                // The dialog is neither cancelable nor closed by an outside touch, so it closes
                // through its buttons; cancel leaves the user logged in.
                new ConfirmDialog2.AlertBuilder(getContext())
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false).setTitle("提示")
                        .setMessage("是否退出用户").setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object data) {
                        // The cast requires the host activity to be a BaseActivity, otherwise a
                        // ClassCastException is thrown.
                        AppXQManage.getInstance().onExitLogonApp((BaseActivity) getActivity());
                    }

                    @Override
                    public void cancel(Object data) {

                    }
                })
                        .show();
                break;
            case R.id.qr_code_rl: //我的二维码
                openActivity(StoreQRCodeActivity.class);
                break;
            case R.id.about_us_rl: //关于我们
                openActivity(AboutUsActivity.class);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        RxBus.unsubscribe(disposables);
    }

    private void callPhone(String num) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onUserCardInfo(UserCardInfoResult result, int reqCode) {
        // On failure the server message is shown as a toast; a success with no data opens nothing.
        if (result.isSuccess()) {
            UserCardInfoResult data = result.getData();
            if (data != null) {
                Bundle bundle = new Bundle();
                // The security code travels to SecuritySettingActivity under the key
                // "securityCode".
                bundle.putString("securityCode", data.getSecurityCode());
                openActivityWithBundle(bundle, SecuritySettingActivity.class);
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int reqCode) {

    }
}
