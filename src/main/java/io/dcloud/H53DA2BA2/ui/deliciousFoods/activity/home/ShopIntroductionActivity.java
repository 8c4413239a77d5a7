/*
 * Lets the user edit the shop introduction and returns it to the caller. The starting text comes
 * from the extras under "shopinfo", and a text watcher keeps a trimmed copy of the edited text.
 * Both the save label and the confirm button of the back-key dialog return that copy under
 * "introduction" with result code 2.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.PromptDialog;

public class ShopIntroductionActivity extends BaseActivity {

    @BindView(R.id.synopsis)
    EditText synopsis;

    /**
     * originalIntro holds the text at open and is compared with currentIntro on back. Both start
     * from the extra, which defaults to empty.
     */
    private String originalIntro,currentIntro = "";
    private TextView saveView;

    /**
     * Result code sent with the saved introduction; the caller must check for 2.
     */
    int resultCode = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_introduction;
    }

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        originalIntro = bundle.getString("shopinfo", "");
        currentIntro = originalIntro;
    }

    @Override
    protected void initView() {
        setToolbarTitle("店铺简介");
        synopsis.setText(originalIntro);
        saveView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        saveView.setText("保存");
    }

    @Override
    protected void initListener() {
        synopsis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed here, so adding only leading or trailing spaces to a trimmed
                // original leaves currentIntro equal to it.
                currentIntro = s.toString().trim();
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("introduction", currentIntro);
                setResult(resultCode, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with unchanged text finishes normally; changed text first asks whether to save.
        if (keyCode == KeyEvent.KEYCODE_BACK && !originalIntro.equals(currentIntro)) {
            new PromptDialog.AlertBuilder(context).setCancelable(false).setCanceledOnTouchOutside(false).setTitle("提示").setMessage("你已经修改了店铺简介是否要保存，并退出").setCallback(new ConfirmDialog.DialogCallback() {
                @Override
                public void ok(Object bean) {
                    Intent intent = new Intent();
                    intent.putExtra("introduction", currentIntro);
                    setResult(resultCode, intent);
                    finish();
                }

                @Override
                public void cancel(Object bean) {
                    // Cancel exits without setting a result, which discards the edit.
                    finish();
                }
            }).show();
            // Consumes the back key so the activity stays open while the dialog decides.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
