/*
 * Shows the merchant's profile page: the shop name and logo, a formatted user name, and rows for
 * the QR code, customer service, about and log-out. MarketMineFragment_ViewBinding fills the
 * @BindView fields, and initView then loads them from the cached shop and user info. An RxBus
 * subscription re-reads both managers whenever an UpdateShopInfo event arrives. Clicks go through
 * ViewClickHelper to onBtnClicks, and the pause and destroy callbacks also pause and release
 * GSYVideoManager playback.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.teldalia.webpimgloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.MarketUserInfo;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.PhoneUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.AboutUsActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.mine.MarketMyWalletActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.mine.MarketStoreQRCodeActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.binding.RxBus;

public class MarketMineFragment extends BaseFragment implements ViewClickHelper.OnBtnClickListener {
    /**
     * Each of these fields is assigned by view id in MarketMineFragment_ViewBinding, whose field
     * names and types must match the ones declared here.
     */
    @BindView(R.id.user_logo)
    CircleImageView user_logo;
    @BindView(R.id.my_wallet_rl)
    RelativeLayout my_wallet_rl;
    @BindView(R.id.customer_service_rl)
    RelativeLayout customer_service_rl;
    @BindView(R.id.qr_code_rl)
    RelativeLayout qr_code_rl;
    @BindView(R.id.about_us_rl)
    RelativeLayout about_us_rl;
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.exit_Logon_tv)
    Button exit_Logon_tv;
    @BindView(R.id.call_phone)
    TextView call_phone;
    @BindView(R.id.user_name)
    TextView user_name;
    /**
     * These values are copied from the cached shop and user info; username feeds the formatted
     * user-name label.
     */
    private String shopId, userId, username;
    private MarketUserInfo userInfo;
    private MarketShopInfo shopInfo;
    /**
     * Holds the RxBus subscription so that onDestroy can pass it to RxBus.unregister.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_mine;
    }

    @Override
    protected void initView() {
        // User info is dereferenced without a check, so the user manager is expected to hold it
        // when this view is built; the header is filled only when shop info is also present.
        shopInfo = MarketShopInfoManger.getInstance().getShopInfo();
        userInfo = MarketUserInfoManger.getInstance().getUserInfo();
        String roleStr = userInfo.getIsAdmin();
        if (shopInfo != null) {
            shopId = shopInfo.getShopId();
            userId = userInfo.getId();
            username = userInfo.getUsername();
            if (shopInfo != null) {
                nick_name.setText(shopInfo.getShopName());
                ImageLoader.getInstance().load(shopInfo.getLogoPic(), user_logo);
                user_name.setText(StringUtils.formatUserName(username));
            }
        }
        // The wallet row is hidden, although onBtnClicks still maps it to the wallet screen.
        my_wallet_rl.setVisibility(View.GONE);

    }

    @Override
    protected void initListener() {
        ViewClickHelper.bind(my_wallet_rl, this);
        ViewClickHelper.bind(customer_service_rl, this);
        ViewClickHelper.bind(about_us_rl, this);
        ViewClickHelper.bind(exit_Logon_tv, this);
        ViewClickHelper.bind(qr_code_rl, this);

        //店铺信息更新消息
        compositeDisposable = new CompositeDisposable();
        // The container is created first because onSubscribe adds the Disposable to it; onNext
        // casts each raw Object to UpdateShopInfo.
        RxBus.getInstance().toObservable(UpdateShopInfo.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(Object o) {
                onShopInfoUpdated((UpdateShopInfo) o);
            }


            // Reloads both managers, so a changed shop name, logo or user name all reach the
            // header; a null shop leaves it unchanged.
            public void onShopInfoUpdated(final UpdateShopInfo updateShopInfo) {
                shopInfo = MarketShopInfoManger.getInstance().getShopInfo();
                userInfo = MarketUserInfoManger.getInstance().getUserInfo();
                if (shopInfo != null) {
                    username = userInfo.getUsername();
                    nick_name.setText(shopInfo.getShopName());
                    ImageLoader.getInstance().load(shopInfo.getLogoPic(), user_logo);
                    user_name.setText(StringUtils.formatUserName(username));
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
    public void onBtnClicks(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.my_wallet_rl:
                openActivity(MarketMyWalletActivity.class);
                break;
            case R.id.qr_code_rl:
                openActivity(MarketStoreQRCodeActivity.class);
                break;

            case R.id.customer_service_rl:
                // Dials whatever number the call_phone label currently shows, so that label must
                // hold the service number.
                PhoneUtils.call(call_phone.getText().toString(), getActivity());
                break;

            case R.id.about_us_rl:
                openActivity(AboutUsActivity.class);//关于我们
                break;

            case R.id.exit_Logon_tv:
                // The dialog cannot be dismissed by back press or an outside touch; only ok logs
                // out through AppXQManage, which casts the host to BaseActivity, so the host must
                // be one.
                ConfirmDialog2.AlertBuilder builder = new ConfirmDialog2.AlertBuilder(getContext());
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.setTitle("提示");
                builder.setMessage("是否退出用户");
                builder.setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void cancel(Object object) {
                    }
                    @Override
                    public void ok(Object object) {
                        AppXQManage.getInstance().onExitLogonApp((BaseActivity) getActivity());
                    }
                });
                builder.show();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses shared video playback together with the fragment.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // Releases all videos before unregistering the bus subscription, so no header update or
        // playback outlives the fragment.
        RxBus.unregister(compositeDisposable);
    }
}
