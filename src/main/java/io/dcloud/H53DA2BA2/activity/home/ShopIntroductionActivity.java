/*
 * Lets the shop owner edit the shop's introduction text and hand it back to the calling screen.
 * The text passed in under "shopinfo" fills the editor, and a text watcher keeps a trimmed copy of
 * every edit. Both the save button and the back key return that copy under "introduction" with
 * result code 2. Pressing back with a changed text first asks whether to save, while unchanged
 * text closes normally.
 */
package io.dcloud.H53DA2BA2.activity.home;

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
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;

/**
 * 店铺简介
 */

public class ShopIntroductionActivity extends BaseActivity {

    @BindView(R.id.synopsis)
    EditText synopsis;
    private TextView saveTv;
    /**
     * Text as received, compared against currentIntroduction to decide whether back needs a
     * confirm dialog.
     */
    private String originalIntroduction;
    /**
     * Starts equal to the received text and after any edit holds the trimmed editor content. So if
     * "abc" becomes "abc " by typing a space, this still reads "abc" and counts as unchanged.
     */
    private String currentIntroduction = "";
    int resultCode = 2;

    @Override
    protected void parseExtras(Bundle bundle) {
        // Defaults to an empty string, so the equals check in onKeyDown never sees null.
        originalIntroduction = bundle.getString("shopinfo", "");
        this.currentIntroduction = originalIntroduction;
    }

    @Override
    protected void initViews() {
        setTitleText("店铺简介");
        synopsis.setText(originalIntroduction);
        // The save label is not a bound field, so it is fetched by id here and relabelled.
        saveTv = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        saveTv.setText("保存");
    }

    @Override
    protected void initData() {
        synopsis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so leading or trailing whitespace alone is never saved and never counts
                // as a change.
                currentIntroduction = editable.toString().trim();
            }
        });
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves even when nothing changed, so the caller always receives the current text
                // on this path.
                Intent intent = new Intent();
                intent.putExtra("introduction", currentIntroduction);
                setResult(resultCode, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with a changed text is intercepted. Returning true consumes the key,
        // and the dialog buttons decide how the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && !originalIntroduction.equals(currentIntroduction)) {
            new HintDialog.HintDialogBuilder(context)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("你已经修改了店铺简介是否要保存，并退出")
                    .setListener(new AbstractHintDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Object object) {
                            Intent intent = new Intent();
                            intent.putExtra("introduction", currentIntroduction);
                            setResult(resultCode, intent);
                            finish();
                        }

                        @Override
                        public void onCancel(Object object) {
                            // Discards the edit: the screen closes without setting a result, so
                            // the caller gets no "introduction" extra.
                            finish();
                        }
                    }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_introduction;
    }
}
