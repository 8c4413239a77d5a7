/*
 * Displays the merchant wallet balance and switches its main button between withdrawing and paying
 * a service fee, depending on the sign of the balance. Each onResume, each UpdateUserCardInfo
 * event and each successful WxPayNotifiResults event on the RxBus starts a card request. Every
 * card callback then fires the balance request, so cards and balance refresh as a pair. The
 * callbacks write cardsLoaded, bankCards, balance and canWithdraw, and the click handler reads
 * them to choose a screen or start a fee payment. Both bus subscriptions live in one
 * CompositeDisposable that is cleared in onDestroy.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.UpdateUserCardInfo;
import io.dcloud.H53DA2BA2.bean.WxPayNotifiResults;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.mvp.contract.MarketMyWalletContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MarketMyWalletPresenter;
import io.dcloud.H53DA2BA2.payment.WxPayHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.binding.RxBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * 超市我的钱包资金管理
 */
public class MarketMyWalletActivity extends BaseMvpActivity<MarketMyWalletContract.View, MarketMyWalletPresenter>
        implements MarketMyWalletContract.View, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.balance_tv)
    public TextView balance_tv;

    @BindView(R.id.submission)
    public Button submission;
    @BindView(R.id.jieshi_iv)
    public ImageView jieshi_iv;
    @BindView(R.id.manage_bank_cards_rl)
    public RelativeLayout manage_bank_cards_rl;
    private String shopId;
    private String username;
    private TextView subTitleView;
    private String userId;
    /**
     * Starts true and is changed only by onBalanceResult. It decides whether submission opens the
     * withdraw screen or starts a service-fee payment.
     */
    private boolean canWithdraw;

    {
        canWithdraw = true;
    }

    /**
     * Set only after a successful card response and never reset, so a later failed reload keeps
     * the earlier list usable.
     */
    private boolean cardsLoaded;

    {
        cardsLoaded = false;
    }

    private ArrayList<BankCardRs> bankCards;
    /**
     * Null until the first successful balance result; the submission click refuses to act while it
     * is null.
     */
    private Number balance;
    private CompositeDisposable disposables;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_my_wallet;
    }

    @Override
    protected void initData() {

        setToolbarTitle("钱包");
        // These ids are read once when the screen is set up and then reused by every request this
        // instance sends.
        shopId = MarketUserInfoManger.getInstance().getShopId();
        username = MarketUserInfoManger.getInstance().getUsername();
        userId = MarketUserInfoManger.getInstance().getId();
        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("明细");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the withdraw, add-card or payment
        // screens shows the current balance.
        loadBalance();
    }

    // Loads the bank cards; the balance is requested once the cards arrive
    private void loadBalance() {
        String cmd = "3";
        Map<String, Object> baskObject = presenter.buildBankCardParams(cmd, userId);
        presenter.requestBankCards(baskObject, 3);
    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.setClickListener(submission, this);
        ViewClickHelper.setClickListener(manage_bank_cards_rl, this);
        ViewClickHelper.setClickListener(subTitleView, this);
        ViewClickHelper.setClickListener(jieshi_iv, this);

        // Created before the subscriptions because each onSubscribe adds its Disposable to this
        // set immediately.
        disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(UpdateUserCardInfo.class).subscribe(new Observer<UpdateUserCardInfo>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(UpdateUserCardInfo cardInfo) {

                // A card change made on another screen reloads the cards and, through
                // onBankCardsResult, the balance.
                loadBalance();
            }

            @Override
            public void onError(Throwable throwable) {


            }

            @Override
            public void onComplete() {
            }
        });

        RxBus.getInstance().toObservable(WxPayNotifiResults.class).subscribe(new Observer<WxPayNotifiResults>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(WxPayNotifiResults results) {
                // Only successful payments trigger a reload; other notifications are ignored.
                if (results.isPayState()) {
                    loadBalance();
                }
            }

            @Override
            public void onError(Throwable throwable) {


            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.manage_bank_cards_rl:

                // The guard uses cardsLoaded rather than bankCards, so a successful response with
                // no cards still reaches the add-card branch.
                if (!cardsLoaded) {
                    showToast("获取银行卡信息失败，请重试！");
                    return;
                }
                // A non-empty list is passed on as the serializable "list" extra. A null or empty
                // list opens the add-card screen instead.
                if (bankCards != null && bankCards.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", bankCards);
                    openActivityWithBundle(bundle, MarketBankCardListActivity.class);
                } else {
                    openActivityWithBundle(new Bundle(), MarketAddBankCardActivity.class);
                }
                break;
            case R.id.submission:
                if (balance == null) {
                    showToast("操作失败请重试！");
                    return;
                }

                if (canWithdraw) {
                    openActivity(MarketPutForwardActivity.class);
                } else {
                    // Stays disabled until onServiceFeePayResult enables it again, so repeated
                    // taps cannot start duplicate fee orders.
                    submission.setEnabled(false);
                    // The fee is the debt as a positive amount; for example, a balance of -12.5
                    // sends "12.5".
                    double absAmount = Math.abs(balance.doubleValue());
                    Map<String, Object> baskObject = presenter.buildServiceFeeParams(String.valueOf(absAmount), this.shopId);
                    presenter.requestServiceFeePayment(baskObject, 3);
                }
                break;
            case R.id.tv_toolbar_sub_title:
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                openActivityWithBundle(bundle, MarketZcZrDetailedActivity.class);
                break;
            case R.id.jieshi_iv:
                showArrearsDialog("若您的钱包余额不足将产生欠款金额，建议手动缴服务费，若不缴纳后续到账金额将自动抵充欠款金额。", false);

                break;
        }
    }

    @Override
    public void onBalanceResult(BaseResult result, int tag) {
        if (result.isSuccess()) {
            String dataAndPrompt = StringUtils.toMoneyString(result.getData());
            balance = StringUtils.toNumber(dataAndPrompt);
            balance_tv.setText(StringUtils.concat(new String[]{StringUtils.moneyPrefix(),
                    String.valueOf(StringUtils.toMoneyString(dataAndPrompt))}));
            // Zero counts as withdrawable. A balance of 0.00 hides the explanation icon and shows
            // the withdraw label, while -3.20 shows the icon and the fee label.
            if (balance.doubleValue() >= 0) {
                canWithdraw = true;
                jieshi_iv.setVisibility(View.GONE);
                submission.setText("提现");
            } else {
                canWithdraw = false;
                jieshi_iv.setVisibility(View.VISIBLE);
                submission.setText("缴服务费");
            }
        } else {
            showToast(result.getMessage());
        }

    }

    @Override
    public void onRequestFailed(int tag) {

    }

    @Override
    public void onServiceFeePayResult(WxPayResult result, int tai) {
        submission.setEnabled(true);
        // On success, the nested WxPayResult holds the payment order passed to WxPayHelper. The
        // payment outcome arrives later as the WxPayNotifiResults bus event subscribed in
        // bindListeners.
        if (result.isSuccess()) {
            WxPayResult wxPayResult = result.getData();
            if (wxPayResult == null) {
                showToast("支付异常，服务器错误");
                return;
            }
            WxPayHelper payHelper = WxPayHelper.getInstance();
            payHelper.pay(wxPayResult, this);
        } else if ("200100".equals(result.getCode())) {
            showArrearsDialog("申请提现金额和系统记录可提现金额不一致，请点击确定重新查询金额后再次申请！", true);
        } else {
            showToast(result.getMessage());
        }


    }


    @Override
    public void onBankCardsResult(BankCardRs result, int tag) {
        // The balance request is sent before the success check, so the balance refreshes even when
        // the card lookup fails.
        presenter.requestBalance(presenter.buildBalanceParams(), 3);


        if (result.isSuccess()) {
            cardsLoaded = true;
            // The data is cast to ArrayList<BankCardRs>, because the list is later stored as a
            // Serializable extra.
            bankCards = (ArrayList<BankCardRs>) result.getData();
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * @param isreuery 是否是重新查询余额的提示
     */
    public void showArrearsDialog(String Content, final boolean isreuery) {
        // The dialog cannot be dismissed by touching outside it. Both callbacks are empty, so it
        // only shows the given text.
        new ConfirmDialog2.AlertBuilder(context)
                .setShowCancelButton(true)
                .setCancelable(false)
                .setTitle("欠款金额")
                .setMessage(Content)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object obj) {
                    }

                    @Override
                    public void cancel(Object obj) {

                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes both bus subscriptions, so a destroyed activity no longer reloads on events.
        RxBus.clearDisposables(disposables);
    }

}
