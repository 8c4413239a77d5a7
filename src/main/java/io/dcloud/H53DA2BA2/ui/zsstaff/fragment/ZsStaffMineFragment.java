/*
 * "Mine" tab showing the staff member's withdrawable commission, with links to the earnings detail
 * and team screens. initView sets the toolbar and starts the first balance request, and
 * onHiddenChanged repeats it each time the tab is shown again. The presenter answers through
 * onBalanceLoaded, which shows the amount or a toast with the error message.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.FragmentMineBean;
import io.dcloud.H53DA2BA2.mvp.contract.Contract;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.mvp.presenter.Presenter;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.MyTeamActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.RevenueAndExpenditureDetailActivity;

public class ZsStaffMineFragment extends BaseMvpFragment<Contract.View, Presenter> implements Contract.View, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.rl_detail)
    RelativeLayout rl_detail;
    @BindView(R.id.rl_myteam)
    RelativeLayout rl_myteam;
    @BindView(R.id.tv_whihdraw)
    TextView tv_whihdraw;

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zsstaff_mine;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("我的");
        iv_toolbar_back.setVisibility(View.GONE);
        // The first load happens here; later loads come from onHiddenChanged.
        refreshBalance();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshBalance();
        }
    }

    public void refreshBalance() {
        // Asks the presenter for the current user's balance with type 2; the result comes back
        // through onBalanceLoaded.
        presenter.loadBalance(presenter.getUserId(), 2);
    }

    @Override
    protected void initListener() {
        ViewClickHelper.setClickListener(rl_detail, this);
        ViewClickHelper.setClickListener(rl_myteam, this);
        ViewClickHelper.setClickListener(tv_whihdraw, this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.rl_detail:
                //收益明细
                startActivity(RevenueAndExpenditureDetailActivity.class);
                break;
            case R.id.rl_myteam:
                //我的团队
                startActivity(MyTeamActivity.class);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared GSYVideoPlayer whenever this fragment pauses.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBalanceLoaded(FragmentMineBean userBalance, int type) {
        // A success with data shows canWithdrawalCommission as text, joined with "" to turn it
        // into a string. A success with null data leaves the old amount. A failure shows the
        // server message as a toast.
        if (userBalance.isSuccess()) {
            if (userBalance.getData() != null) {
                tv_money.setText(userBalance.getData().getCanWithdrawalCommission() + "");
            }
        } else {
            showToast(userBalance.getMessage());
        }
    }

    @Override
    public void onDataEmpty(int type) {

    }
}
