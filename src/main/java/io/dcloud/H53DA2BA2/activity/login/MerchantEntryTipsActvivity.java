/*
 * Shows an introductory screen whose single button opens MerchantEntryActivity and closes this
 * screen; initData does nothing.
 */
package io.dcloud.H53DA2BA2.activity.login;

import android.widget.Button;

import butterknife.BindView;

import app.binding.ViewBindings;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

public class MerchantEntryTipsActvivity extends BaseActivity{

    @BindView(R.id.tv_admission)
    Button tv_admission;
    @Override
    protected void initViews() {
        ViewBindings.debounceClicks(tv_admission, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                // Finishing right after the jump removes this screen from the back stack, so going
                // back from the entry form does not return here.
                jumpTo(MerchantEntryActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_entry_tips;
    }
}
