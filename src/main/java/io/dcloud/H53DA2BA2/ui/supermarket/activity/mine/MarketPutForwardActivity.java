/*
 * Lets the merchant withdraw the available balance to the first bank card on file. initData sends
 * the card and balance requests together. The card callback shows either an add-card row or a row
 * with the first card's bank and last four digits. The balance callback fills the amount text and
 * closes the screen when the balance is negative. Confirm reads the amount back from that text,
 * sends it with the first card's id and number, and stays locked until a withdraw result or a
 * request failure arrives.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.mvp.contract.MarketPutForwardContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MarketPutForwardPresenter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 超市我的钱包提现界面
 */
public class MarketPutForwardActivity extends BaseMvpActivity<MarketPutForwardContract.View, MarketPutForwardPresenter>
        implements MarketPutForwardContract.View, ViewClickHelper.OnBtnClickListener {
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
    private String shopId;
    private String userId;
    private TextView subTitleView;
    /**
     * Always the first card of the latest list; the withdraw request also uses bankCards.get(0).
     */
    private BankCardRs selectedCard;
    private String username;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_forward;
    }

    /**
     * Null until a successful card response, and possibly empty after one.
     */
    private ArrayList<BankCardRs> bankCards;

    @Override
    protected void initData() {
        setToolbarTitle("提现");

        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("提现记录");

        shopId = MarketUserInfoManger.getInstance().getShopId();
        userId = MarketUserInfoManger.getInstance().getId();
        username = MarketUserInfoManger.getInstance().getUsername();
        String cmd = "3";
        Map<String, Object> baskObject = presenter.buildBankCardParams(cmd, userId);
        presenter.requestBankCards(baskObject, 3);

        // Both requests go out at start. Their callbacks fill the card row and the amount text
        // independently of each other.
        presenter.requestBalance(presenter.buildBalanceParams(), 3);

    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.setClickListener(subTitleView, this);
        ViewClickHelper.setClickListener(add_card_rl, this);
        ViewClickHelper.setClickListener(card_number_rl, this);
        ViewClickHelper.setClickListener(confirm, this);
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.add_card_rl:
                openActivity(MarketAddBankCardActivity.class);
                break;
            case R.id.card_number_rl:
                // Does nothing before a successful card response has set the list.
                if (bankCards == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", bankCards);
                openActivityWithBundle(bundle, MarketBankCardListActivity.class);
                break;
            case R.id.confirm:
                if (bankCards == null || bankCards.size() <= 0) {
                    showToast("请先添加银行卡！");
                    return;
                }
                // The amount is the text last written by onBalanceResult, so the request carries
                // the displayed balance.
                String amount = amount_money_tv.getText().toString().trim();

                // The check also rejects 0.01 itself; for example, "0.01" is refused and "0.02"
                // passes.
                if (StringUtils.toNumber(amount).doubleValue() <= 0.01) {
                    ToastUtils.show(context, "可提现金额必须大于0.01元");
                    return;
                }
                BankCardRs card = bankCards.get(0);
                // Stays disabled until onWithdrawResult or onRequestFailed re-enables it, which
                // prevents duplicate withdraw requests.
                confirm.setEnabled(false);
                // The card id is sent as a string, together with the card number from the same
                // first card.
                Map<String, Object> baskObject = presenter.buildWithdrawParams(amount, String.valueOf(card.getId()),
                        "app", card.getCardNo());
                presenter.requestWithdraw(baskObject, 3);

                break;
            case R.id.tv_toolbar_sub_title:
                openActivity(MarketWithdrawCashesRecordActivity.class);
                break;
        }
    }

    @Override
    public void onBalanceResult(BaseResult result, int tag) {
        if (result.isSuccess()) {
            String dataAndPrompt = StringUtils.toMoneyString(result.getData());
            Number money = StringUtils.toNumber(dataAndPrompt);
            amount_money_tv.setText(StringUtils.toMoneyString(dataAndPrompt));
            // A negative balance closes the withdraw screen right after the amount text has been
            // set.
            if (money.doubleValue() < 0) {
                finish();
            }
        } else {
            showToast(result.getMessage());
        }

    }

    @Override
    public void onRequestFailed(int tag) {
        // Enables the confirm button again after it was locked in onBtnClicks.
        confirm.setEnabled(true);
    }

    @Override
    public void onBankCardsResult(BankCardRs result, int tag) {

        if (result.isSuccess()) {
            bankCards = (ArrayList<BankCardRs>) result.getData();

            if (bankCards == null || bankCards.size() <= 0) {
                card_number_rl.setVisibility(View.GONE);
                add_card_rl.setVisibility(View.VISIBLE);
            } else {
                add_card_rl.setVisibility(View.GONE);
                card_number_rl.setVisibility(View.VISIBLE);
                selectedCard = bankCards.get(0);
                String cardNo = selectedCard.getCardNo();

                // Keeps the last four characters, so a number ending in 1234 shows as
                // bankName(尾号1234). The card number needs at least four characters for this
                // substring.
                String sMo = cardNo.substring(cardNo.length() - 4, cardNo.length());

                String bankName = selectedCard.getBankName();

                card_number_tv.setText(StringUtils.concatObjects(new Object[]{bankName, "(尾号", sMo, ")"}));
            }

        } else {
            showToast(result.getMessage());
        }

    }

    @Override
    public void onWithdrawResult(Base bankCardRs, int tag) {
        // The button is enabled first, so success, mismatch and other errors all unlock it.
        confirm.setEnabled(true);
        if (bankCardRs.isSuccess()) {
            showToast("申请提现成功");
            finish();
        } else if ("200100".equals(bankCardRs.getCode())) {
            showWithdrawConfirm("申请提现金额和系统记录可提现金额不一致，请点击确定重新查询金额后再次申请！", true);
        } else {
            showToast(bankCardRs.getMessage());
        }
    }



    /**
     * @param isreuery  是否是重新查询余额的提示
     */
    public void showWithdrawConfirm(String Content, final boolean isreuery) {
        new ConfirmDialog2.AlertBuilder(context)
                .setShowCancelButton(true)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(Content)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object obj) {
                        // This only requests the balance again; the user must press confirm to
                        // send a new withdrawal.
                        presenter.requestBalance(presenter.buildBalanceParams(), 3);
                    }

                    @Override
                    public void cancel(Object obj) {

                    }
                })
                .show();
    }
}
