/*
 * Lets the user edit a mobile number and a landline and hands them back to the calling screen. The
 * toolbar save text and the back key both open the same confirm dialog. Confirming runs
 * saveContactInfo, which validates the input and, if it passes, sets result code 4 with both
 * numbers and finishes. Cancelling finishes without setting a result. A validation failure only
 * shows a toast and leaves the activity open.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.common.TelephoneUtil;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;

public class EditContactInformationActivity extends BaseActivity {
    private String mobile, telephone;
    @BindView(R.id.mobile_et)
    EditText mobile_et;
    @BindView(R.id.telephone_et)
    EditText telephone_et;
    private TextView saveButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_contact_information;
    }

    @Override
    protected void parseExtras(Bundle bundle) {
        // Either extra may be absent. TextView.setText treats a null string as empty, so the field
        // then starts blank.
        mobile = bundle.getString("mobile");
        telephone = bundle.getString("telephone");
    }

    @Override
    protected void initViews() {
        setTitleText("编辑联系方式");
        // The save button is the shared toolbar sub title view, looked up by id rather than bound.
        saveButton = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        saveButton.setText("保存");

        mobile_et.setText(mobile);
        telephone_et.setText(telephone);
    }

    @Override
    protected void initData() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HintDialog.HintDialogBuilder(EditContactInformationActivity.this.context).setCancelable(false).setCanceledOnTouchOutside(false).setTitle("提示").setMessage("是否要保存，并退出").setListener(new AbstractHintDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Object object) {
                        saveContactInfo();
                    }

                    @Override
                    public void onCancel(Object object) {
                        finish();
                    }

                }).show();
            }
        });
    }

    /**
     * 保存联系方式
     */
    private void saveContactInfo() {
        String mobileStr = mobile_et.getText().toString().trim();
        String telephoneStr = telephone_et.getText().toString().trim();
        // At least one of the two numbers must be filled. A blank field is allowed and is returned
        // as an empty string.
        if (TextUtils.isEmpty(mobileStr) && TextUtils.isEmpty(telephoneStr)) {
            showToast("请保证至少保存一种手机号或固定电话联系方式");
            return;
        }

        // Each filled field must pass its own validator, mobile first, so only the first bad field
        // is reported.
        if (!TextUtils.isEmpty(mobileStr) && !DataUtil.isValidPhone(mobileStr)) {
            showToast("手机号格式错误");
            return;
        }

        if (!TextUtils.isEmpty(telephoneStr) && !TelephoneUtil.isValidTelephone(telephoneStr)) {
            showToast("座机号码格式错误");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("mobile", mobileStr);
        intent.putExtra("telephone", telephoneStr);
        // The caller reads back result code 4 with the extras mobile and telephone.
        setResult(4, intent);

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity only closes through the dialog's
        // choices. Other keys keep their default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 返回键
                new HintDialog.HintDialogBuilder(context).setCancelable(false).setCanceledOnTouchOutside(false).setTitle("提示").setMessage("是否要保存，并退出").setListener(new AbstractHintDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Object object) {
                        saveContactInfo();
                    }

                    @Override
                    public void onCancel(Object object) {
                        finish();
                    }

                }).show();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
