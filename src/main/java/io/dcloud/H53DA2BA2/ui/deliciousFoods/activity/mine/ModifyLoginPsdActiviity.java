/*
 * A screen for changing the login password. initView prefills the phone field with the stored user
 * name, and initListener attaches input filters, the submit click and four text watchers that keep
 * the submit button's state in step with the fields. A click runs onBtnClicks, which validates the
 * fields and stores their trimmed values in the shared string fields. submitPasswordChange then
 * reads those values, compares them and sends both encrypted passwords through the presenter. The
 * presenter reports back through onModifyPasswordResult, which returns to MainActivity on success.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ModifyPasswordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ModifyPasswordPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.helper.EditTextUtils;
import io.dcloud.H53DA2BA2.libbasic.helper.PasswordValidator;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;

/**
 * Acts both as the presenter's view, receiving the result callbacks, and as the click listener for
 * the submit button.
 */
public class ModifyLoginPsdActiviity extends BaseMvpActivity<ModifyPasswordContract.ModifyPsdView, ModifyPasswordPresenter> implements ModifyPasswordContract.ModifyPsdView, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.set_password_et)
    EditText set_password_et;

    @BindView(R.id.phone_number_et)
    EditText phone_number_et;

    @BindView(R.id.old_password_et)
    EditText old_password_et;

    @BindView(R.id.confirm_password_et)
    EditText confirm_password_et;

    /**
     * Filled from the fields at click time by onBtnClicks and read afterwards by
     * submitPasswordChange; userName is set once in initView.
     */
    private String newPassword, confirmPassword, phoneNumber,oldPassword,userName;

    @BindView(R.id.submission)
    Button submission;

    private boolean submitting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_login_psd;
    }

    @Override
    protected void initView() {
        setTitleText("修改登录密码");
        // The stored user name becomes the initial phone value, so that field normally starts
        // non-empty and only the three password fields decide whether submit is enabled.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        phone_number_et.setText(userName);
    }

    @Override
    protected void initListener() {

        // Only the three password fields get the input filter; the phone field is left unfiltered.
        EditTextUtils.applyInputFilter(set_password_et);
        EditTextUtils.applyInputFilter(confirm_password_et);
        EditTextUtils.applyInputFilter(old_password_et);
        ViewClickHelper.setOnBtnClick(submission, this);
        // Each of the four fields triggers the same recheck, so the button reflects whichever
        // field was edited last.
        ViewClickHelper.setOnTextChanged(set_password_et, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                updateSubmitButton();
            }
        });
        ViewClickHelper.setOnTextChanged(confirm_password_et, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                updateSubmitButton();
            }
        });
        ViewClickHelper.setOnTextChanged(phone_number_et, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                updateSubmitButton();
            }
        });
        ViewClickHelper.setOnTextChanged(old_password_et, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                updateSubmitButton();
            }
        });
    }

    /**
     * Enables submit only when all four trimmed values are non-empty, and swaps the background
     * drawable to match; a field holding only spaces trims to empty and keeps the button disabled.
     */
    private void updateSubmitButton() {
        String s1 = set_password_et.getText().toString().trim();
        String s2 = confirm_password_et.getText().toString().trim();
        String s3 = phone_number_et.getText().toString().trim();
        String s4 = old_password_et.getText().toString().trim();
        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3)&& !TextUtils.isEmpty(s4)) {
            submission.setEnabled(true);
            submission.setBackgroundResource(R.drawable.basic_shape_fc5e2d_radius3);
        } else {
            submission.setEnabled(false);
            submission.setBackgroundResource(R.drawable.basic_shape_fffffff_radius3);
        }
    }

    @Override
    public void onModifyPasswordResult(BaseResult rs, int requestCode) {
        // On success, MainActivity is opened with extra index 2 and FLAG_ACTIVITY_CLEAR_TOP, which
        // clears activities above an existing MainActivity, and finish() ends this screen as well.
        if (rs.isSuccess()) {
            showToast("修改登录密码成功！");
            Intent intent1 = new Intent(context, MainActivity.class);
            intent1.putExtra("index", 2);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
        } else {
            // On failure the server's message is shown, and the fields are left as typed for
            // another try.
            showToast(rs.getMessage());
        }
    }

    @Override
    public void onVerifyResult(VerifyRs rs, int requestCode) {
    }

    @Override
    public void onRequestFailed(int requestCode) {
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.submission:
                // The checks run in a fixed order, and the first failure shows its toast and
                // returns: old password present, old password a letter-digit mix, both new values
                // at least 6 characters, then each new value a mix. For example, a new password
                // "abc12" stops at the length check even if the confirm field is valid.
                oldPassword = old_password_et.getText().toString().trim();
                if(TextUtils.isEmpty(oldPassword)){
                    showToast("请填写旧密码");
                    return;
                }
                if (!PasswordValidator.isLetterDigitMix( oldPassword)){
                    showToast("旧密码必须是数字+字母组合");
                    return;
                }
                newPassword = set_password_et.getText().toString().trim();
                confirmPassword = confirm_password_et.getText().toString().trim();
                phoneNumber = phone_number_et.getText().toString().trim();
                // The length is measured after trimming, and the old password gets no length
                // check.
                if(newPassword.length() < 6 || confirmPassword.length() < 6 ){
                    showToast("设置密码或确认密码不能小于6位");
                    return;
                }
                if(!PasswordValidator.isLetterDigitMix( newPassword)){
                    showToast("设置密码必须是数字+字母组合");
                    return;
                }
                if(!PasswordValidator.isLetterDigitMix( confirmPassword)){
                    showToast("确认密码必须是数字+字母组合");
                    return;
                }
                // Whether the two new values match is only checked inside submitPasswordChange;
                // "abc123" and "abc124" pass every check above and reach it.
                submitPasswordChange();
                break;
        }
    }

    private void submitPasswordChange() {
        if (newPassword.equals(confirmPassword)) {
            // Both passwords are encrypted with EncryptUtils before they go into the request
            // parameters, while the phone number is passed as typed.
            String encryptedNewPassword = EncryptUtils.encrypt(newPassword);
            String encryptedOldPassword = EncryptUtils.encrypt(oldPassword);
            presenter.modifyPassword(presenter.createModifyParams(phoneNumber, encryptedNewPassword, "", "3", encryptedOldPassword), 3);
        } else {
            // When the values differ, a hint dialog is shown and no request is sent.
            AppProxy appProxy =new AppProxy(ModifyLoginPsdActiviity.this);
            appProxy.setHintDialog( "输入两次密码不一致，请重新输入","", false );
        }
    }
}
