/*
 * Second step of the staff password reset, where the new password is entered twice and submitted.
 * readArguments takes the phone and SMS code handed over by the first step. The Next button
 * validates the input and calls the presenter with password, code and phone. onResetPasswordResult
 * moves on to the completion screen on success.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ResetPasswordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ResetPasswordPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.helper.EditTextUtils;
import io.dcloud.H53DA2BA2.libbasic.helper.PasswordValidator;

/**
 * Description:第二步
 */

public class ZsStaffForgetPasswordSecondActivity
        extends BaseMvpActivity<ResetPasswordContract.IView,
        ResetPasswordPresenter>
        implements ResetPasswordContract.IView {

    @BindView(R.id.tvcolor_two_step)
    TextView tvcolor_two_step;
    @BindView(R.id.bg_three_step)
    TextView bg_three_step;
    @BindView(R.id.tvcolor_three_step)
    TextView tvcolor_three_step;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_confirm)
    EditText et_confirm;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.tvcolor_four_step)
    TextView tvcolor_four_step;

    /**
     * Both come from the first step's Bundle and stay null if their keys are missing.
     */
    private String code, phone;

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password2;
    }

    @Override
    protected void initData() {
        setTopBarTitle("忘记密码");
        // Marks step three as the active step in the progress indicator.
        bg_three_step.setBackgroundResource(R.drawable.circle_text_selected_shape);
        tvcolor_three_step.setTextColor(getResources().getColor(R.color.app_text_color));
        tvcolor_two_step.setText("获取验证码");
        tvcolor_three_step.setText("设置新密码");
        tvcolor_four_step.setText("完成");
    }

    @Override
    protected void initListeners() {
        // Both fields get the same input filter, so they accept the same characters.
        EditTextUtils.setInputFilter(et_password);
        EditTextUtils.setInputFilter(et_confirm);
        ViewClickHelper.bindClick(btn_next, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClicked() {
                String pwdStr = et_password.getText().toString().trim();
                String confirmStr = et_confirm.getText().toString().trim();
                // Checks run in order and stop at the first failure. For example, " abc12 " trims
                // to "abc12", which is 5 characters and fails the length rule before the
                // letter-and-digit rule is tried.
                if (TextUtils.isEmpty(pwdStr)) {
                    showToast("请填写新密码");
                    return;
                } else if (pwdStr.length() < 6) {
                    showToast("新密码不能小于6位");
                    return;
                } else if (!PasswordValidator.isDigitAndLetter(pwdStr)) {
                    showToast("设置密码必须是数字+字母组合");
                    return;
                } else if (!pwdStr.equals(confirmStr)) {
                    showToast("确认密码与新密码不一致，请重新输入");
                    return;
                }
                // Request code 3 comes back as the code argument of the result callback.
                presenter.resetPassword(presenter.buildResetParams(pwdStr, AppXQManage.REGIST_SMS, code, phone), 3);
            }
        });
    }

    @Override
    protected void readArguments(Bundle argumentsBundle) {
        super.readArguments(argumentsBundle);
        if (argumentsBundle.containsKey("code"))
            code = argumentsBundle.getString("code");
        if (argumentsBundle.containsKey("phone"))
            phone = argumentsBundle.getString("phone");
    }

    @Override
    public void onResetPasswordResult(BaseResult result, int code) {
        if (result.isSuccess()) {
            showToast("重置密码成功！");
            // This screen is not finished here, so it remains below the completion screen.
            navigateTo(ZsStaffForgetPasswordThirdActivity.class);
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void onRequestError(int code) {
    }
}
