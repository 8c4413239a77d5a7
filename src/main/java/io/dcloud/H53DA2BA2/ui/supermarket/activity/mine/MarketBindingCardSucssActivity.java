/*
 * Shows a confirmation screen after a bank card has been bound, with two ways out. Tapping the
 * complete button opens the bank card list and closes this screen. The system back key and
 * onBackPressed both go to the wallet screen instead.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;

public class MarketBindingCardSucssActivity extends BaseActivity {


    @BindView(R.id.complete)
    Button complete;

    @Override
    protected void initData() {


    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.setClickListener(complete, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                // finish() removes this screen, so pressing back in the card list does not return
                // here.
                openActivity(MarketBankCardListActivity.class);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_bank_cards_sucss;
    }

    @Override
    public void onBackPressed() {
        navigateToWallet();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断触发按键事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first down event of a held key navigates; repeated events are consumed
            // without starting the wallet again.
            if (event.getRepeatCount() == 0) {
                navigateToWallet();
            }
            // Returning true for every back event skips the default back handling, so back always
            // leads to the wallet.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void navigateToWallet() {
        Intent i = new Intent(context, MarketMyWalletActivity.class);
        // CLEAR_TOP removes the activities stacked above an existing wallet instance in its task,
        // so the user lands on the wallet rather than on leftover screens.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        finish();
    }

}
