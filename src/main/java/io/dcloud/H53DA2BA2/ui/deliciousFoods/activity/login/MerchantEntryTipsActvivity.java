/*
 * Shows the merchant entry notice. When the admission button is tapped, it opens
 * MerchantEntryActivity with the type name it received and then closes itself.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;

/**
 * describe:商业入驻须知页面
 */

public class MerchantEntryTipsActvivity extends BaseActivity {

    @BindView(R.id.tv_admission)
    Button tv_admission;
    //类型名，传递到下一个页面。
    private String typeName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_entry_tips;
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // The key must match the one callers put in the bundle. If the key is absent, typeName is
        // null and null is forwarded.
        typeName = bundle.getString("typename");
    }

    @Override
    protected void initView() {
        ViewClickHelper.setClickListener(tv_admission, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putString("typename",typeName);
                openActivityWithExtras(bundle,MerchantEntryActivity.class);
                // Finishing after the launch removes this notice page, so pressing back on the
                // entry form does not come back here.
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {

    }
}
