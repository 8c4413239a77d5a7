/*
 * Shows the shop's wallet. initViews reads shopId and userName from the stored user info and
 * starts two presenter requests, whose callbacks chain further requests and fill the balance and
 * withdrawable amounts. The administrator reply decides whether the withdraw row stays visible,
 * and the payment-record reply fixes the date range for one more query. Clicks on the withdraw and
 * detail rows open their screens.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.binding.ViewBindings;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.WalletContract;
import io.dcloud.H53DA2BA2.mvp.presenter.BusinessAdminPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.Administrator;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.PaymentRecordResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.Date;

public class MyWalletActivity extends BaseMvpActivity<WalletContract.WalletView, BusinessAdminPresenter>
        implements ViewBindings.ClickListener, WalletContract.WalletView{

    @BindView(R.id.balance_tv)
    public TextView balance_tv;
    @BindView(R.id.withdrawable_amount_tv)
    public TextView withdrawable_amount_tv;
    @BindView(R.id.putforward_rl)
    public RelativeLayout putforward_rl;
    @BindView(R.id.detailed_rl)
    public RelativeLayout detailed_rl;
    /**
     * Set once in initViews and reused by the callbacks; userName is compared with the cashier
     * name to gate the withdraw row.
     */
    private String shopId, userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void onResult(int requestType) {

    }

    @Override
    protected void initViews() {
        setTitleText("钱包");

        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();

        // The two requests are independent: the administrator reply leads on to
        // updateAdministrator and the payment-record reply to modifyAdministrator.
        presenter.loadAdministrator(presenter.buildShopBean(shopId), 3);
        presenter.loadPaymentRecords(presenter.buildShopIdBean(shopId), 3);
    }

    @Override
    protected void initData() {
        // Clicks go through the debouncing helper to onBtnClicks rather than through a plain
        // OnClickListener.
        ViewBindings.debounceClicksForView(putforward_rl,  this);
        ViewBindings.debounceClicksForView(detailed_rl,  this);
    }

    @Override
    public void onBtnClicks(View view) {
        // Any other id falls through with no action.
        switch (view.getId()){
            case R.id.putforward_rl:
                jumpTo(PutForwardActivity.class);
                break;
            case R.id.detailed_rl:
                jumpTo(IncomeAndExpenditureDetailedActivity.class);
                break;
        }
    }

    @Override
    public void onAdministratorLoaded(BusinessAdministrator administrator, int resultCode) {
        if(administrator.isSuccess()){
            Administrator data = administrator.getData();
            if(data != null){
                String cashierId = data.getCashierId(), cashierName = data.getCashierName(),
                        isAdmin = data.getIsAdmin();
                // only the shop's own admin account may withdraw
                if(userName.equals(cashierName)){
                    // The row stays only when the names match and isAdmin is exactly "1"; for
                    // example, a matching name with isAdmin "0" hides it, and so does any other
                    // cashier name.
                    if(!"1".equals(isAdmin)){
                        putforward_rl.setVisibility(View.GONE);
                    }
                }else{
                    putforward_rl.setVisibility(View.GONE);
                }

                // Sent whether or not the row was hidden, using the cashier id from this reply.
                presenter.updateAdministrator(presenter.buildUserIdBean(cashierId), 3);
            }
        } else {
            showToast(administrator.getMessage());
        }
    }

    @Override
    public void onWithdrawableLoaded(BaseResult baseResult, int resultCode) {
        if(baseResult.isSuccess()){
            // Both amount callbacks format getData through DataUtil.formatPrice; on failure the
            // view keeps its layout text and a toast shows the message.
            withdrawable_amount_tv.setText(DataUtil.formatPrice(baseResult.getData()));
        } else {
            showToast(baseResult.getMessage());
        }
    }

    @Override
    public void onBalanceLoaded(BaseResult baseResult, int resultCode) {
        if(baseResult.isSuccess()){
            balance_tv.setText(DataUtil.formatPrice(baseResult.getData()));
        } else {
            showToast(baseResult.getMessage());
        }
    }

    @Override
    public void onPaymentRecordLoaded(PaymentRecordResult paymentRecordResult, int resultCode) {
        if(paymentRecordResult.isSuccess()){
            PaymentRecordResult data = paymentRecordResult.getData();
            // Without record data a fixed start date is used; otherwise the record's end time is
            // reformatted with slashes, so both ends share the yyyy/MM/dd form of today.
            String day = data != null ? DateUtils.formatSlashDate(data.getEndTime()) : "2018/01/01";
            String today = DateUtils.formatDate(new Date(), "yyyy/MM/dd");
            presenter.modifyAdministrator(presenter.buildRecordQueryBean("2", "0", shopId, day, today), 3);

        } else {
            showToast(paymentRecordResult.getMessage());
        }
    }

}
