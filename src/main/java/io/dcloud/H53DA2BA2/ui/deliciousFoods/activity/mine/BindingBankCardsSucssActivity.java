/*
 * Confirmation page shown after a card has been bound. Its button opens the card list with no
 * extras, so that list loads from the server. Both back-press and the back key return to the
 * wallet instead, clearing the screens above it.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

/**
 * 提交成功
 */
public class BindingBankCardsSucssActivity extends BaseActivity {

    @BindView(R.id.complete)
    Button complete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_bank_cards_sucss;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        ViewClickHelper.setOnBtnClick(complete, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                //跳转银行卡列表
                openActivity(BankCardListActivity.class);
                // Finishes so the confirmation page is not left under the card list.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        returnToWallet();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is consumed; held-key repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnToWallet();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnToWallet() {
        Intent intent = new Intent(context, NewMyWalletActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
