/*
 * Lets the user edit a mobile number and a landline number passed in through the bundle, then
 * returns them to the caller. The toolbar subtitle becomes a save button, and both it and the back
 * key open the same confirm dialog. Confirming runs saveContact, which validates the numbers and
 * returns them with result code 4. Declining finishes without setting a result.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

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
import io.dcloud.H53DA2BA2.libbasic.helper.PasswordValidator;
import io.dcloud.H53DA2BA2.libbasic.tools.RegexUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2.AlertBuilder;

/**
 * 编辑联系方式
 */

public class EditContactInformationActivity extends BaseActivity {
    @BindView(R.id.mobile_et)
    EditText mobile_et;
    @BindView(R.id.telephone_et)
    EditText telephone_et;
    private TextView saveTextView;
    private String mobile, telephone;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives null, which the EditText shows as empty.
        mobile = extras.getString("mobile");
        telephone = extras.getString("telephone");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_contact_information;
    }

    @Override
    protected void initView() {
        setToolbarTitle("编辑联系方式");
        // Reuses the shared toolbar's subtitle view as the save button.
        saveTextView = findViewById(R.id.tv_toolbar_sub_title);
        saveTextView.setText("保存");
        mobile_et.setText(mobile);
        telephone_et.setText(telephone);
    }

    @Override
    protected void initListener() {
        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be dismissed with back or an outside touch, so the user has to
                // choose between saving and leaving.
                new AlertBuilder(context)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("提示")
                        .setMessage("是否要保存，并退出")
                        .setCallback(new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object data) {
                                saveContact();
                            }

                            @Override
                            public void cancel(Object data) {
                                finish();
                            }
                        }).show();
            }
        });
    }

    private void saveContact() {
        String mobile_content = mobile_et.getText().toString().trim();
        String telephone_content = telephone_et.getText().toString().trim();
        // At least one number is required, and each filled one must then pass its own format
        // check. Any failure toasts and returns, leaving the activity open with the edits. For
        // example, an empty mobile and a valid landline return "" for mobile together with the
        // landline.
        if (TextUtils.isEmpty(mobile_content) && TextUtils.isEmpty(telephone_content)) {
            showToast("请保证至少保存一种手机号或固定电话联系方式");
            return;
        }
        if (!TextUtils.isEmpty(mobile_content)) { //手机号可以为空
            if (!RegexUtils.isMobile(mobile_content)) {
                showToast("手机号格式错误");
                return;
            }
        }
        if (!TextUtils.isEmpty(telephone_content)) { //固定电话可以为空
            if (!PasswordValidator.isTelephone(telephone_content)) {
                showToast("座机号码格式错误");
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile_content);
        intent.putExtra("telephone", telephone_content);
        // Callers must check for result code 4, because leaving through cancel gives the default
        // canceled result.
        setResult(4, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertBuilder(context)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("是否要保存，并退出")
                    .setCallback(new ConfirmDialog.DialogCallback() {
                        @Override
                        public void ok(Object data) {
                            saveContact();
                        }

                        @Override
                        public void cancel(Object data) {
                            finish();
                        }
                    }).show();
            // Returning true consumes the back key, so the activity closes only through the
            // dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
