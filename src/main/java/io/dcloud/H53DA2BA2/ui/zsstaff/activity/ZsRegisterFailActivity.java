/*
 * Shows the reason an employee registration was rejected and offers two ways out: back to login,
 * or resubmit. The employee record arrives serialized under "data" in readArguments, and initData
 * shows its rejection reason. The resubmit button passes the same record, under the same key, to
 * ZsStaffRegistActivity. Both exits finish this screen, so it is not left on the back stack.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.EmployeesRs;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity;

/**
 * Description:中商注册审核不通过
 */
public class ZsRegisterFailActivity extends BaseActivity {


    @BindView(R.id.resubmit_tv)
    TextView resubmit_tv;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    private EmployeesRs employee;

    @Override
    protected void readArguments(Bundle argumentsBundle) {
        super.readArguments(argumentsBundle);
        // getSerializable returns null when "data" is absent, so employee may stay null. Later
        // steps must tolerate that.
        employee = (EmployeesRs) argumentsBundle.getSerializable("data");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zsregister_fail;
    }

    @Override
    protected void initData() {
        setTopBarTitle("中商员工注册");
        // Without a record, the reason view keeps whatever text the layout gives it.
        if(employee!=null){
            tv_reason.setText(employee.getRejectedWhy());
        }
    }

    @Override
    protected void initListeners() {
        // Back opens the login screen instead of popping the stack, then finishes this screen.
        ViewClickHelper.bindClick(backView, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClicked() {
                navigateTo(LoginActivity.class);
                finish();
            }
        });
        ViewClickHelper.bindBtnClick(resubmit_tv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                Bundle bundle=new Bundle();
                // The same "data" key is reused, so the registration screen can prefill from this
                // record. It may be null here.
                bundle.putSerializable("data",employee);
                navigateTo(bundle,ZsStaffRegistActivity.class);
                finish();
            }
        });

    }

}
