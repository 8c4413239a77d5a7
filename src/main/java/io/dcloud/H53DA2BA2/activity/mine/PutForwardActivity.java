/*
 * Drives the withdrawal screen: it loads the shop's payment record and the user's bound bank card,
 * shows the withdrawable amount, and sends a cash-out request after checking the withdrawal
 * status. Requests go out from initData, the click handler and the RxBus listener. Results come
 * back through the view callbacks, which fill the shared fields cardInfo, amount and endTime that
 * later steps read. A bottom popup, built once in initData, shows the bound card and dims the
 * window while it is open. Card changes posted on RxBus reload the card info, and that
 * subscription is released in onDestroy.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalvador.amap.util.ToastUtils;

import app.binding.RxBus;
import app.binding.ViewBindings;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.PaymentRecordResult;
import io.dcloud.H53DA2BA2.bean.UpdateUserCardInfo;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.bean.WithdrawCashStatusResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.BankCardInfo;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.mvp.contract.PutForwardContract;
import io.dcloud.H53DA2BA2.mvp.presenter.UserCardPresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Date;

public class PutForwardActivity extends BaseMvpActivity<PutForwardContract.UserCardContractView, UserCardPresenter>
        implements ViewBindings.ClickListener, PutForwardContract.UserCardContractView {


    @BindView(R.id.add_card_ll)
    public LinearLayout add_card_ll;
    @BindView(R.id.card_number_ll)
    public LinearLayout card_number_ll;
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

    private TextView subTitleTv;

    /**
     * Latest card data from onUserCardInfoLoaded. The card row click reads it, and the popup row
     * passes it on to AddBankCardActivity. It stays null until that callback succeeds.
     */
    private UserCardInfoResult cardInfo;
    /**
     * String form of the parsed amount from onAmountLoaded, sent as the cash-out amount in
     * onWithdrawStatusLoaded.
     */
    private String amount;
    private String shopId;
    private String userId;
    private String userName;
    /**
     * Start of the cash-out period when the status has no pending application.
     * onPaymentRecordLoaded replaces it with the payment record's end time; otherwise this default
     * is kept.
     */
    private String endTime = "2018-01-01";

    /**
     * Built once by showCardPopup; its two text views are refilled each time the card row opens
     * it.
     */
    private PopupWindow cardPopup;
    private TextView popupCardNumberTv, bankNameTv;
    /**
     * Created in initListener to hold the RxBus subscription, then disposed in onDestroy.
     */
    private CompositeDisposable disposables;

    /**
     * Reads the shop id, user id and user name of the logged-in user, fires the payment record and
     * card info loads, and builds the popup before any click can reach the card row. It must run
     * before initListener, which registers clicks on the subTitleTv assigned here.
     */
    @Override
    protected void initData() {
        setTitleText("提现");
        subTitleTv = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleTv.setText("提现记录");

        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();

        presenter.loadPaymentRecords(presenter.buildPaymentRecordParams(shopId), 3);
        // 用户已绑定的银行卡信息
        presenter.loadUserCardInfo(presenter.buildUserCardParams(userId), 3);

        showCardPopup();
    }

    /**
     * Routes debounced clicks from four views to onBtnClicks, then subscribes to
     * UpdateUserCardInfo events so each one reloads card info through updateCards. Errors and
     * completion from the bus are ignored.
     */
    @Override
    protected void initListener() {
        ViewBindings.debounceClicksForView(subTitleTv, this);
        ViewBindings.debounceClicksForView(add_card_rl, this);
        ViewBindings.debounceClicksForView(card_number_rl, this);
        ViewBindings.debounceClicksForView(confirm, this);

        disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(UpdateUserCardInfo.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose the subscription and stop card updates reaching a
                // destroyed screen.
                disposables.add(d);
            }

            @Override
            public void onNext(Object value) {
                updateCards((UpdateUserCardInfo) value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Inflates the card popup and keeps its number and bank-name views in fields, so onBtnClicks
     * can fill them before each show. The local card_number_rl here is the popup's own row, not
     * the activity field of the same name.
     */
    private void showCardPopup() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_card_info, null, false);
        popupCardNumberTv = (TextView) contentView.findViewById(R.id.card_number_tv);

        RelativeLayout card_number_rl = (RelativeLayout) contentView.findViewById(R.id.card_number_rl);
        bankNameTv = (TextView) contentView.findViewById(R.id.kaihuhang);


        cardPopup = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set so the outside-touch dismissal below also takes effect on
        // older platform versions.
        ColorDrawable dw = new ColorDrawable(0x0bffffff);
        cardPopup.setBackgroundDrawable(dw);
        cardPopup.setFocusable(true);
        cardPopup.setOutsideTouchable(true); // 设置可允许在点击PopWindow外侧消失
        cardPopup.setAnimationStyle(R.style.BasicBottomDialog);

        cardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                cardPopup.dismiss();
                // Restores the full opacity that was lowered to 0.5 when the popup opened,
                // whichever way it was closed.
                setWindowAlpha(1.0f);
            }
        });

        ViewBindings.debounceClicksForView(card_number_rl, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View view) {
                cardPopup.dismiss();

                Bundle bundle = new Bundle();
                // The current card goes to AddBankCardActivity under the key cardInfoResult.
                bundle.putSerializable("cardInfoResult", cardInfo);
                jumpTo(bundle, AddBankCardActivity.class);


            }
        });


    }


    /**
     * @param bgAlpha 1为不透明，0为全透明。
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Dispatches by view ID. The add-card row opens AddBankCardActivity without extras, the card
     * row opens the popup, confirm checks the amount and the toolbar subtitle opens the withdrawal
     * records.
     */
    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.add_card_rl:
                jumpTo(AddBankCardActivity.class);
                break;
            case R.id.card_number_rl:
                BankCardInfo bankCardInfo = new BankCardInfo(cardInfo.getAccountName());

                // Last four characters of the account name; for a 16-character number this is
                // substring(12, 16). The card row is only made visible when the name is longer
                // than 11 characters, as set in onUserCardInfoLoaded.
                String lastFour = cardInfo.getAccountName().substring(cardInfo.getAccountName().length() - 4, cardInfo.getAccountName().length());
                popupCardNumberTv.setText(DataUtil.concat(bankCardInfo.getCardName(), "(尾号", lastFour, ")"));
                bankNameTv.setText(TextUtils.isEmpty(bankCardInfo.getBankName()) ? "" : bankCardInfo.getBankName());
                // Shows the popup at the bottom, then dims the window to half opacity until the
                // dismiss listener restores it.
                cardPopup.showAtLocation(card_number_rl, Gravity.BOTTOM, 0, 0);

                setWindowAlpha(0.5f);

                break;
            case R.id.confirm:

                // The check uses the text in amount_money_tv, which onAmountLoaded sets from the
                // same value it keeps in amount.
                double parseNumber = DataUtil.parseNumber(amount_money_tv.getText().toString().trim()).doubleValue();
                // The amount on screen is compared with 0.01, and at or below it only a
                // toast appears. Larger amounts first ask for the withdrawal status.
                if (parseNumber <= 0.01) {
                    ToastUtils.showToast(context, "可提现金额必须大于0.01元");
                } else {
                    presenter.loadWithdrawCashStatus(presenter.buildShopParams(shopId), 3);
                }
                break;
            case R.id.tv_toolbar_sub_title:
                jumpTo(PutForwardRecordActivity.class);
                break;
        }

    }

    /**
     * On success, the period start is the record's end time reformatted with slashes, or
     * 2018/01/01 when there is no record. It then requests a result with the arguments "2" and "0"
     * from that start to today, both in yyyy/MM/dd. On failure only the server message is shown.
     */
    @Override
    public void onPaymentRecordLoaded(PaymentRecordResult record, int requestCode) {
        if (record.isSuccess()) {
            PaymentRecordResult pr = record.getData();
            String startDate = "2018/01/01";
            if (pr != null) {
                // Kept in the server's own format; onWithdrawStatusLoaded reformats it to
                // yyyy-MM-dd.
                endTime = pr.getEndTime();
                startDate = DateUtils.formatSlashDate(pr.getEndTime());
            }

            String nowDate = DateUtils.formatDate(new Date(), "yyyy/MM/dd");
            presenter.loadBaseResult(presenter.buildWithdrawStatusParams("2", "0", shopId, startDate, nowDate), 3);

        } else {
            showToast(record.getMessage());
        }
    }

    /**
     * Parses the data as a number and stores the string of its double value, so "12.5" stays
     * "12.5" while "100" becomes "100.0". That same string goes on screen and into later cash-out
     * requests.
     */
    @Override
    public void onAmountLoaded(BaseResult amountResult, int requestCode) {
        if (amountResult.isSuccess()) {
            double amt = DataUtil.parseNumber(amountResult.getData()).doubleValue();
            amount = String.valueOf(amt);
            amount_money_tv.setText(amount);
        } else {
            showToast(amountResult.getMessage());
        }
    }

    /**
     * Stores the card data and switches between the two rows. An account name longer than 11
     * characters shows the card name with its last four digits; a null card or a shorter name
     * shows the add-card row instead. This also runs again after each RxBus card update.
     */
    @Override
    public void onUserCardInfoLoaded(UserCardInfoResult result, int requestCode) {
        if (result.isSuccess()) {
            cardInfo = result.getData();
            if (cardInfo != null && cardInfo.getAccountName().length() > 11) {
                add_card_ll.setVisibility(View.GONE);
                card_number_ll.setVisibility(View.VISIBLE);
                BankCardInfo bankCardInfo = new BankCardInfo(cardInfo.getAccountName());

                String lastFour = cardInfo.getAccountName().substring(cardInfo.getAccountName().length() - 4, cardInfo.getAccountName().length());
                card_number_tv.setText(DataUtil.concat(bankCardInfo.getCardName(), "(尾号", lastFour, ")"));
            } else {
                add_card_ll.setVisibility(View.VISIBLE);
                card_number_ll.setVisibility(View.GONE);
            }
        } else {
            showToast(result.getMessage());
        }

    }

    /**
     * Decides whether to send the cash-out. With no status data it requests from 2018-01-01 to
     * today. With an apply status other than "1" it requests from endTime to today. With "1"
     * nothing is sent and no message appears. Dates go out as yyyy-MM-dd, and the amount is the
     * string from onAmountLoaded.
     */
    @Override
    public void onWithdrawStatusLoaded(WithdrawCashStatusResult statusResult, int requestCode) {
        if (statusResult.isSuccess()) {
            WithdrawCashStatusResult wc = statusResult.getData();
            if (wc == null) {
                String startDate = DateUtils.reformatDate("2018-01-01", "yyyy-MM-dd");
                String endDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                presenter.loadCashOutResult(presenter.buildCashOutParams(shopId, userId, userName, amount, startDate, endDate), 3);
            } else if (!"1".equals(wc.getApplyStatus())) {
                String startDate = DateUtils.reformatDate(endTime, "yyyy-MM-dd");
                String endDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                presenter.loadCashOutResult(presenter.buildCashOutParams(shopId, userId, userName, amount, startDate, endDate), 3);
            }


        } else {
            showToast(statusResult.getMessage());
        }
    }

    /**
     * Shows the success text or the server's message; the amount on screen is not reloaded
     * afterwards.
     */
    @Override
    public void onWithdrawApplied(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            showToast("申请提现成功");
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_forward;
    }

    @Override
    public void onResult(int requestCode) {

    }

    /**
     * Ignores the event contents and reloads the current user's card info, so the rows show a card
     * added or changed on another screen.
     */
    private void updateCards(UpdateUserCardInfo info) {
        presenter.loadUserCardInfo(presenter.buildUserCardParams(userId), 3);
    }

    /**
     * Releases the RxBus subscription collected in disposables.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(disposables);
    }
}
