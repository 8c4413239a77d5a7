/*
 * Shows the shop's name and logo on the mine screen and turns taps on its rows into navigation, a
 * phone dial or a logout. initViews fills the header from ShopInfoManage. initData routes the
 * clickable views to onBtnClicks and subscribes to UpdateShopInfo events on RxBus; each event
 * re-reads the same manager and redraws the header. The subscription is kept in
 * compositeDisposable and handed to RxBus.dispose in onDestroy. Logout first asks for confirmation
 * and then lets AppXQManage handle it.
 */
package io.dcloud.H53DA2BA2.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.binding.RxBus;
import app.binding.ViewBindings;

import com.shuyu.gsyvideoplayer.c_2;
import com.teldalia.webpimgloader.ImageLoaderManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.activity.home.StoreQRCodeActivity;
import io.dcloud.H53DA2BA2.activity.mine.AboutUsActivity;
import io.dcloud.H53DA2BA2.activity.mine.MyWalletActivity;
import io.dcloud.H53DA2BA2.activity.mine.PaymentServiceChargeActivity;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 我的  相关
 */

public class MineFragment extends BaseFragment implements ViewBindings.ClickListener {
    /**
     * Nine views are bound by id through MineFragment_ViewBinding. The six row and button views
     * are wired to onBtnClicks in initData, while nick_name, user_logo and call_phone are only
     * written or read.
     */
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.user_logo)
    CircleImageView user_logo;
    @BindView(R.id.my_wallet_rl)
    RelativeLayout my_wallet_rl;
    @BindView(R.id.bill_payment_rl)
    RelativeLayout bill_payment_rl;
    @BindView(R.id.customer_service_rl)
    RelativeLayout customer_service_rl;
    @BindView(R.id.call_phone)
    TextView call_phone;
    @BindView(R.id.about_us_rl)
    RelativeLayout about_us_rl;
    @BindView(R.id.exit_Logon_tv)
    Button exit_Logon_tv;
    @BindView(R.id.qr_code_rl)
    RelativeLayout qr_code_rl;
    /**
     * Last shop info read from ShopInfoManage. When it is null, the header is left as the layout
     * defines it.
     */
    private  ShopInfoResult shopInfo;
    /**
     * Created in initData to hold the RxBus subscription, so onDestroy can end it.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
         shopInfo = ShopInfoManage.getInstance().getShopInfo();
        if(null != shopInfo){
            nick_name.setText(shopInfo.getShopName());
            ImageLoaderManager.getInstance().load(shopInfo.getLogoUrl(), user_logo);
        }
    }

    @Override
    protected void initData() {
        // Routes taps on the six clickable views to onBtnClicks through ViewBindings; call_phone
        // is not registered.
        ViewBindings.debounceClicksForView(my_wallet_rl,this);
        ViewBindings.debounceClicksForView(bill_payment_rl,this);
        ViewBindings.debounceClicksForView(customer_service_rl,this);
        ViewBindings.debounceClicksForView(about_us_rl,this);
        ViewBindings.debounceClicksForView(exit_Logon_tv,this);
        ViewBindings.debounceClicksForView(qr_code_rl,this);

        compositeDisposable = new CompositeDisposable();
        // The event's own contents are not used. Each UpdateShopInfo only signals a change, and
        // onNext re-reads ShopInfoManage and redraws name and logo behind the same null guard as
        // initViews.
        RxBus.getInstance().toObservable(UpdateShopInfo.class)
                .c(new Observer<UpdateShopInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.a(d);
                    }
                    @Override
                    public void onNext(UpdateShopInfo updateShopInfo) {
                        MineFragment.this.shopInfo = ShopInfoManage.getInstance().getShopInfo();
                        if(null != shopInfo){
                            MineFragment.this.nick_name.setText(shopInfo.getShopName());
                            ImageLoaderManager.getInstance().load(shopInfo.getLogoUrl(), user_logo);
                        }
                    }

                    // Errors and completion are ignored. After either one RxJava delivers no more
                    // events, so the header stops following updates.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBtnClicks(View v) {
        // Only the six ids registered in initData reach here; any other id matches no case and
        // nothing happens.
        switch (v.getId()){
            case R.id.my_wallet_rl://我的钱包
                jumpTo(MyWalletActivity.class);
                break;
            case R.id.bill_payment_rl://缴费
                jumpTo(PaymentServiceChargeActivity.class);
                break;
            case R.id.customer_service_rl://客服中心
                // Dials whatever text call_phone currently shows, so the number offered follows
                // that view's text.
                callPhone(call_phone.getText().toString());
                break;
            case R.id.about_us_rl://关于我们
                jumpTo(AboutUsActivity.class);
                break;
            case R.id.exit_Logon_tv://退出登录
                // Back and outside taps are turned off, so the user has to answer the dialog;
                // cancelling does nothing.
                new HintDialog.HintDialogBuilder(getContext())
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("提示").setMessage("是否退出用户").setConfirmListener(new AbstractHintDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Object tag) {
                        // The host activity is cast to BaseActivity for AppXQManage, so hosting
                        // this fragment in any other activity throws ClassCastException on
                        // confirm.
                        AppXQManage.getInstance().onExitLogonApp((BaseActivity) getActivity());
                    }
                    @Override
                    public void onCancel(Object tag) {

                    }
                }).show();
                break;
            case R.id.qr_code_rl://二维码
                jumpTo(StoreQRCodeActivity.class);
                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        c_2.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c_2.b();
        // Ends the UpdateShopInfo subscription, so onNext no longer writes to views after the
        // fragment is destroyed.
        RxBus.dispose(compositeDisposable);
    }
    /**
     * 调用电话
     */
    private void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user. For example, the text 123 becomes the URI tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK starts the dialer in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
