/*
 * Lets the user edit a shop name and return it to the calling screen. The starting name comes from
 * the bundle under "shop_name" and fills the input. Both the toolbar "保存" text and the back-key
 * dialog's confirm button lead to saveAndExit, which returns the trimmed name under the same key.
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
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

/**
 * 修改店铺名称的页面
 */
public class ShopRenamedActivity extends BaseActivity {
    @BindView(R.id.shop_name_et)
    EditText shop_name_et;//输入店铺名称
    /**
     * Toolbar subtitle that serves as the save button. It is looked up in initView, so
     * bindListeners depends on initView having run first.
     */
    private TextView toolbarSubTitleTv;
    private ConfirmDialog2.AlertBuilder confirmDialog;

    //编辑后的店铺名称
    private String shopName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_renamed;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //从上个界面传递过来的店铺名称
        shopName = savedInstanceState.getString("shop_name");
    }

    @Override
    protected void initView() {
        setTitleText("编辑店铺名称");
        toolbarSubTitleTv = findViewById(R.id.tv_toolbar_sub_title);
        toolbarSubTitleTv.setText("保存");
        shop_name_et.setText(shopName);
        // Only builds the dialog here; onKeyDown shows it.
        showSaveDialog();
    }

    /**
     * 创建按返回键时提醒是否需要保存的对话框
     */
    private void showSaveDialog() {
        confirmDialog = new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("提示")
                .setMessage("是否要保存，并退出")
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object o) {
                        saveAndExit();
                    }

                    @Override
                    public void cancel(Object o) {

                    }
                });
    }

    /**
     * 保存店铺名称，并回退到上一个页面
     */
    private void saveAndExit() {
        String shopName = shop_name_et.getText().toString().trim();
        // A name that is blank after trimming, such as "   ", stops here with a message and the
        // screen stays open.
        if (TextUtils.isEmpty(shopName)) {
            showMessage("店铺名称不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("shop_name", shopName);
        // The calling screen receives result code 7 with the new name in the "shop_name" extra.
        setResult(7, intent);
        finish();
    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.bindClick(toolbarSubTitleTv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                saveAndExit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmDialog.show();
            // Consuming the back key means this screen is left only through a successful
            // saveAndExit.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
