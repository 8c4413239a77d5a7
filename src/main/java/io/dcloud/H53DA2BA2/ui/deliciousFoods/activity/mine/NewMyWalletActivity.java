/*
 * Shows the shop wallet balance and lets the signed-in cashier either withdraw or pay an
 * outstanding service fee, depending on whether the balance is negative. onResume asks the
 * presenter for the balance and the administrator record. When the administrator record arrives,
 * its cashierId starts the card-info and bank-card loads, whose callbacks fill securityCode,
 * cardInfoLoaded, bankCardsLoaded and bankCards. Click handling reads those fields, so a tap
 * before the matching load has succeeded shows a retry toast instead of navigating. Two RxBus
 * subscriptions reload the bank cards or the balance when card-update or successful payment events
 * arrive, and both are disposed in onDestroy.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.mvp.contract.MyWalletContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MyWalletPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.Administrator;
import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.UpdateUserCardInfo;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.bean.WxPayNotifiResults;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.payment.WxPayHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;

/**
 * Serves both as the view the presenter calls back with results and as the click listener for the
 * bound controls; every presenter request here passes 3 as its request code.
 */
public class NewMyWalletActivity extends BaseMvpActivity<MyWalletContract.MyWalletView, MyWalletPresenter> implements MyWalletContract.MyWalletView, ViewClickHelper.OnBtnClickListener {
    private TextView subTitleTv;
    private String shopId;
    private String userName;
    private String userId;
    private String currentDate;
    private String startDate = "2018-01-01";
    private String cashierId;
    private String securityCode;
    /**
     * Stays null until the first successful balance load; a negative value means fees are owed,
     * and its sign sets canWithdraw.
     */
    private Number amount;//可提现的金额
    /**
     * Chooses what the submission button does: withdraw when true, pay the fee when false. Each
     * successful balance load rewrites it.
     */
    private boolean canWithdraw = true;
    private CompositeDisposable compositeDisposable;
    @BindView(R.id.balance_tv)
    public TextView balance_tv;
    @BindView(R.id.submission)
    public Button submission;
    @BindView(R.id.jieshi_iv)
    public ImageView jieshi_iv;
    @BindView(R.id.manage_bank_cards_rl)
    public RelativeLayout manage_bank_cards_rl;
    @BindView(R.id.service_charge_details_rl)
    public RelativeLayout service_charge_details_rl;
    /**
     * Filled by onBankCardsLoaded. The flag below stays false until a successful response, so the
     * manage-cards click can tell "not loaded yet" apart from "loaded but empty".
     */
    private ArrayList<BankCardRs> bankCards;
    private boolean bankCardsLoaded = false;

    @Override
    protected void readExtras(Bundle bundle) {
        super.readExtras(bundle);
        // May be absent from the extras, leaving it null; onCardInfoLoaded later replaces it with
        // the server value when one is returned.
        securityCode = bundle.getString("securityCode");
    }

    @Override
    protected void initViews() {
        setToolbarTitle("钱包");
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        // Must be non-null, because onAdministratorLoaded calls equals on it.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        subTitleTv = findViewById(R.id.tv_toolbar_sub_title);
        subTitleTv.setText("明细");
        currentDate = DateUtils.format(new Date(), "yyyy-MM-dd");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the withdrawal, payment or card screens shows a
        // fresh balance and fresh admin rights; the admin load in turn starts the card loads.
        presenter.loadBalance(presenter.createBalanceParams(shopId), 3);
        presenter.loadAdministrator(presenter.createAdministratorParams(shopId), 3);
    }

    /**
     * Set only after a successful card-info response. Withdrawal is blocked until then, so a
     * securityCode that is not loaded yet is not mistaken for one that was never set.
     */
    private boolean cardInfoLoaded = false;

    @Override
    protected void initListeners() {
        ViewClickHelper.setOnClick(submission, this);
        ViewClickHelper.setOnClick(service_charge_details_rl, this);
        ViewClickHelper.setOnClick(manage_bank_cards_rl, this);
        ViewClickHelper.setOnClick(subTitleTv, this);
        ViewClickHelper.setOnClick(jieshi_iv, this);

        // Created before either subscribe call, because onSubscribe adds each Disposable to it.
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(UpdateUserCardInfo.class).subscribe(new Observer<UpdateUserCardInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            // Reuses the cashierId recorded by onAdministratorLoaded; the response comes back
            // through onBankCardsLoaded.
            @Override
            public void onNext(UpdateUserCardInfo updateUserCardInfo) {
                //重新刷新绑定的银行卡信息
                presenter.loadBankCards(presenter.createBankCardParams(cashierId), 3);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        RxBus.getInstance().toObservable(WxPayNotifiResults.class).subscribe(new Observer<WxPayNotifiResults>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(WxPayNotifiResults results) {
                // Only a successful payment reloads the balance, which can flip the button back to
                // withdrawal once the balance is no longer negative.
                if (results.isPayState()) {
                    //重新刷新balance
                    presenter.loadBalance(presenter.createBalanceParams(shopId), 3);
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
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.submission://去提现
                // amount is null until a balance load succeeds, so neither withdrawal nor fee
                // payment can start before then.
                if (amount == null) {
                    showToast("操作失败请重试！");
                    return;
                }
                if (canWithdraw) {//1.去提现 2.支付欠款
                    if (!cardInfoLoaded) {
                        showToast("操作失败请重试！");
                        return;
                    }
                    // On the else path, ChangePasswordActivity opens for a result with request
                    // code 66, and onActivityResult opens the withdrawal screen when it returns
                    // with result code 0.
                    if (TextUtils.isEmpty(securityCode)) {//未设置安全码时先去设置
                        Bundle bundle = new Bundle();
                        bundle.putString("securityCode", securityCode);
                        bundle.putString("type", "tx");
                        openActivity(bundle, SecuritySettingActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "tx");
                        openActivityForResult(bundle, 66, ChangePasswordActivity.class);
                    }
                } else {
                    //缴服务费
                    submission.setEnabled(false);
                    // A negative balance is the owed amount, so its absolute value is sent. For
                    // example, a balance of -12.5 sends "12.5" through String.valueOf.
                    double abs = Math.abs(amount.doubleValue());
                    presenter.payServiceFee(presenter.createPayParams(String.valueOf(abs), shopId), 3);
                }
                break;
            case R.id.service_charge_details_rl://服务费明细
                openActivity(ServiceChargeActivity.class);
                break;
            case R.id.manage_bank_cards_rl://未设置安全码时进入设置页面，否则进入银行卡列表或添加银行卡页面
                if (TextUtils.isEmpty(securityCode)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("securityCode", securityCode);
                    bundle.putString("type", "tx");
                    openActivity(bundle, SecuritySettingActivity.class);
                } else {
                    // A tap before a successful card load shows a toast rather than wrongly
                    // sending the user to add a card.
                    if (!bankCardsLoaded) {
                        showToast("获取银行卡信息失败，请重试！");
                        return;
                    }
                    // If any cards exist, the list screen opens with the whole list; if none
                    // exist, the add-card screen opens.
                    if (bankCards != null && bankCards.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", bankCards);
                        openActivity(bundle, BankCardListActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("securityCode", securityCode);
                        openActivity(bundle, AddBankCardActivity.class);
                    }
                }
                break;
            case R.id.tv_toolbar_sub_title://收入支出明细
                Bundle bundle = new Bundle();
                bundle.putString("userId", cashierId);//cashier_id 而不是user_id
                openActivity(bundle, IncomeAndExpenditureDetailedActivity.class);
                break;
            case R.id.jieshi_iv:
                showArrearsDialog("若您的钱包余额不足将产生欠款金额，建议手动缴服务费，若不缴纳后续到账金额将自动抵充欠款金额。", false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent returns early, so only results that carry data reach the switch.
        if (data == null) {
            return;
        }
        // Switches on the result code alone; code 0 opens the withdrawal screen with the current
        // cashierId and securityCode.
        switch (resultCode) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("cashierId", cashierId);
                bundle.putString("securityCode", securityCode);
                openActivity(bundle, PutForwardActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdministratorLoaded(BusinessAdministrator rs, int requestCode) {
        if (rs.isSuccess()) {
            Administrator admin = rs.getData();
            if (admin != null) {
                cashierId = admin.getCashierId();
                String cashierName = admin.getCashierName();
                String isAdmin = admin.getIsAdmin();
                // Withdrawal and card management are shown only when the logged-in user name
                // equals the cashier name and isAdmin is "1"; every other case hides both.
                // INVISIBLE keeps the button's layout space, while GONE removes the card row.
                if (userName.equals(cashierName)) {
                    if (!"1".equals(isAdmin)) {
                        submission.setVisibility(View.INVISIBLE);
                        manage_bank_cards_rl.setVisibility(View.GONE);
                    } else {//管理员显示
                        manage_bank_cards_rl.setVisibility(View.VISIBLE);
                        submission.setVisibility(View.VISIBLE);
                    }
                } else {//账号不一致不显示
                    manage_bank_cards_rl.setVisibility(View.GONE);
                    submission.setVisibility(View.INVISIBLE);
                }
                // Both loads need cashierId, which is why they start here rather than in onResume.
                // A null admin leaves cardInfoLoaded and bankCardsLoaded false.
                presenter.loadCardInfo(presenter.createCardInfoParams(cashierId), 3);
                presenter.loadBankCards(presenter.createBankCardParams(cashierId), 3);
            }
        } else {
            showToast(rs.getMessage());
        }
    }

    @Override
    public void onBalanceLoaded(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            // The raw data is formatted, parsed back into the Number used for the sign check, and
            // then shown after the currency symbol.
            String format = StringUtils.formatAmount(result.getData());
            amount = StringUtils.parseAmount(format);
            balance_tv.setText(StringUtils.concat(StringUtils.getCurrencySymbol(), String.valueOf(StringUtils.formatAmount(format))));
            // Zero counts as withdrawable. For example, -3.00 sets canWithdraw to false, shows the
            // explanation icon and relabels the button for fee payment.
            if (amount.doubleValue() >= 0) {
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
    public void onLoadFailed(int requestCode) {
        // Enables the button again, whatever the request code, so a failed fee request does not
        // leave it disabled.
        submission.setEnabled(true);
    }

    @Override
    public void onCardInfoLoaded(UserCardInfoResult result, int requestCode) {
        if (result.isSuccess()) {
            UserCardInfoResult data = result.getData();
            // Marked as loaded even when data is null; in that case securityCode keeps its earlier
            // value.
            cardInfoLoaded = true;
            if (data != null) {
                securityCode = data.getSecurityCode();
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onPayResult(WxPayResult result, int requestCode) {
        // Enabled first, so every response path, success or error, restores the button.
        submission.setEnabled(true);
        if (result.isSuccess()) {
            WxPayResult payResult = result.getData();
            if (payResult == null) {
                showToast("支付异常，服务器错误");
                return;
            }
            // Starts the WeChat payment with the order the server returned; the balance refreshes
            // when a successful WxPayNotifiResults event arrives on RxBus.
            WxPayHelper.getInstance().pay(payResult, this);
        } else if ("200100".equals(result.getCode())) {
            showArrearsDialog("申请提现金额和系统记录可提现金额不一致，请点击确定重新查询金额后再次申请！", true);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onBankCardsLoaded(BankCardRs result, int requestCode) {
        if (result.isSuccess()) {
            // The flag is set before the list is assigned. A null data list still counts as
            // loaded, and the manage-cards click then treats it as having no cards.
            bankCardsLoaded = true;
            bankCards = (ArrayList) result.getData();
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * Shows a cancelable dialog titled 欠款金额 with the given message; both callbacks are empty, so
     * closing it has no further effect.
     */
    public void showArrearsDialog(String message, boolean refresh) {
        new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle("欠款金额")
                .setMessage(message)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object data) {

                    }

                    @Override
                    public void cancel(Object data) {

                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes both RxBus subscriptions, so events that arrive after destruction no longer
        // reach the presenter.
        RxBus.dispose(compositeDisposable);
    }
}
