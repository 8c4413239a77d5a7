/*
 * Runs the withdrawal screen. On start it reads cashierId and securityCode from the extras, and
 * when a cashier id is present it asks the presenter for the bank card list and the withdrawable
 * balance. Those answers come back through onBankCardsLoaded and onBalanceLoaded, which fill
 * bankCards, selectedCard and the amount text that confirmPutForward later reads. Confirm disables
 * its button and submits the displayed amount, and onApplyResult or onLoadFailed enables it again.
 * A rejected application with code 200100 opens a dialog whose OK button re-queries the balance,
 * so the user can retry with the fresh figure.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.PutForwardContract;
import io.dcloud.H53DA2BA2.mvp.presenter.PutForwardPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import cn.jalvador.amap.util.ToastUtils;

import java.util.ArrayList;

/**
 * 提现
 */
public class PutForwardActivity extends BaseMvpActivity<PutForwardContract.PutForwardView, PutForwardPresenter> implements
        ViewClickHelper.OnBtnClickListener, PutForwardContract.PutForwardView {

    @BindView(R.id.add_card_rl)
    public RelativeLayout add_card_rl;
    @BindView(R.id.card_number_rl)
    public RelativeLayout card_number_rl;
    @BindView(R.id.card_number_tv)
    public TextView card_number_tv;
    @BindView(R.id.amount_money_tv)
    public TextView amount_money_tv;
    @BindView(R.id.confirm)
    public Button confirm;

    /**
     * Only handed on to the add-card screen in its Bundle.
     */
    private String securityCode;
    /**
     * Without a cashier id no card list or balance is requested, so bankCards stays null and
     * confirm only shows the add-card toast.
     */
    private String cashierId;
    private String shopId;
    private String userName;
    private String userId;
    private TextView subTitleView;

    /**
     * Null until the card list loads. While it is null, taps on the card row are ignored.
     */
    private ArrayList<BankCardRs> bankCards;
    /**
     * Set to the first card of each successfully loaded, non-empty list.
     */
    private BankCardRs selectedCard;

    @Override
    protected void readExtras(Bundle extras) {
        super.readExtras(extras);
        cashierId = extras.getString("cashierId");
        securityCode = extras.getString("securityCode");
    }

    @Override
    protected void initViews() {

        setToolbarTitle("提现");

        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("提现记录");

        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();

        if (!TextUtils.isEmpty(cashierId)) {
            presenter.getBankCardList(presenter.buildBankCardListParams("2"), 3);

            /**
             * 获取剩余提现金额
             */
            presenter.getBalance(presenter.buildBalanceParams(cashierId), 3);
        }
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.setOnClick(subTitleView, this);
        ViewClickHelper.setOnClick(add_card_rl, this);
        ViewClickHelper.setOnClick(card_number_rl, this);
        ViewClickHelper.setOnClick(confirm, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_forward;
    }

    @Override
    public void onBtnClicks(View v) {
        int viewId = v.getId();
        if (viewId == R.id.add_card_rl) {
            Bundle bundle = new Bundle();
            bundle.putString("securityCode", securityCode);
            openActivity(bundle, AddBankCardActivity.class);
        } else if (viewId == R.id.card_number_rl) {
            // Before the card list arrives, or when no cashier id was given, the row does nothing.
            if (bankCards == null)
                return;

            Bundle bundle = new Bundle();
            // The whole list is sent under key "list". ArrayList is Serializable, which
            // putSerializable needs.
            bundle.putSerializable("list", bankCards);
            openActivity(bundle, BankCardListActivity.class);
        } else if (viewId == R.id.tv_toolbar_sub_title) {
            openActivity(PutForwardRecordActivity.class);
        }else if(viewId ==R.id.confirm){
            confirmPutForward();
        }
    }

    @Override
    public void onBalanceLoaded(BaseResult rs, int event) {
        if (rs.isSuccess()) {
            String balance = StringUtils.formatAmount(rs.getData());
            Number number = StringUtils.parseNumber(balance);
            amount_money_tv.setText(StringUtils.formatAmount(balance));
            // A negative balance closes the screen right after the amount is set.
            if (number.doubleValue() < 0) {
                finish();
            }
        } else {
            showToast(rs.getMessage());
        }
    }

    @Override
    public void onBankCardsLoaded(BankCardRs rs, int event) {
        if (rs.isSuccess()) {
            // Unchecked cast: rs.getData() must hold an ArrayList of BankCardRs, or this line
            // throws ClassCastException.
            bankCards = (ArrayList<BankCardRs>) rs.getData();
            /**
             * 如果银行卡列表为空，则显示添加银行卡按钮
             */
            if (bankCards == null || bankCards.size() <= 0) {
                card_number_rl.setVisibility(View.GONE);
                add_card_rl.setVisibility(View.VISIBLE);
            } else {
                add_card_rl.setVisibility(View.GONE);
                card_number_rl.setVisibility(View.VISIBLE);

                // Example label: bank name "X" and a card number ending in 1234 give "X(尾号1234)".
                selectedCard = bankCards.get(0);
                String bankCardNo = selectedCard.getCardNo();
                String part_No = bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length());
                String bankCardName = selectedCard.getBankName();
                card_number_tv.setText(StringUtils.concat(bankCardName, "(尾号", part_No, ")"));
            }
        } else {
            showToast(rs.getMessage());
        }
    }

    private void confirmPutForward() {

        // Also covers the case where the list never loaded.
        if (bankCards == null || bankCards.size() <= 0) {
            showToast("请先添加银行卡！");
            return;
        }

        // The amount sent is whatever the balance text currently shows, so it is always the last
        // balance loaded.
        String money = amount_money_tv.getText().toString().trim();
        // An amount of exactly 0.01 is rejected, as is 0.
        if (StringUtils.parseNumber(money).doubleValue() <= 0.01) {
            ToastUtils.showToast(context, "可提现金额必须大于0.01元");
            return;
        }
        // Disabled before the request so repeated taps cannot submit twice. onApplyResult and
        // onLoadFailed turn it back on.
        confirm.setEnabled(false);
        presenter.applyPutForward(presenter.buildApplyParams(money), 3);
    }

    @Override
    public void onApplyResult(BaseResult rs, int event) {
        // Re-enabled on every reply, whether it succeeded or failed.
        confirm.setEnabled(true);
        if (rs.isSuccess()) {
            showToast("申请提现成功");
            finish();
        } else {
            // Per the message, this code means the requested amount no longer matches the system's
            // withdrawable amount.
            if ("200100".equals(rs.getCode())) {
                String message = "申请提现金额和系统记录可提现金额不一致，请点击确定重新查询金额后再次申请！";
                showConfirmDialog(message, true);
            } else {
                showToast(rs.getMessage());
            }
        }
    }

    public void showConfirmDialog(String msg, boolean hasCancel) {
        // The dialog closes with the back key but not by touching outside it.
        ConfirmDialog2.AlertBuilder builder = new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle("提示")
                .setMessage(msg);
        builder.setCallback(new ConfirmDialog.DialogCallback() {
            @Override
            public void cancel(Object args) {

            }

            @Override
            public void ok(Object args) {
                // Refreshes amount_money_tv, so the next confirm sends the current balance.
                presenter.getBalance(presenter.buildBalanceParams(cashierId), 3);
            }
        }).show();
    }


    @Override
    public void onLoadFailed(int event) {
        // This also runs after a failed card or balance load, not only after a failed application.
        confirm.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
