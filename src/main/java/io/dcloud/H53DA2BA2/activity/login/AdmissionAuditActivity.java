/*
 * Shows the result of a merchant entry review as one of three panels. The panel is chosen by the
 * "status" string taken from the launch extras. parseExtras stores that string and initViews
 * passes it to showAuditStatus. Each of the two buttons opens another screen and finishes this
 * one, so pressing back does not return here.
 */
package io.dcloud.H53DA2BA2.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import app.binding.ViewBindings;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.activity.MainActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

public class AdmissionAuditActivity extends BaseActivity {
    @BindView(R.id.in_review_rl)
    RelativeLayout in_review_rl;//审核中
    @BindView(R.id.audit_failure_rl)
    RelativeLayout audit_failure_rl;//审核失败
    @BindView(R.id.success_rl)
    RelativeLayout success_rl;//审核通过入驻成功
    @BindView(R.id.reapply)
    Button reapply;//审核失败重新申请入驻
    @BindView(R.id.tv_admission)
    Button tv_admission;//入驻审核通过，返回APP
    /**
     * A null or empty value makes showAuditStatus show nothing.
     */
    private String status ;//状态（0审核中 1通过 其它失败）

    @Override
    protected void parseExtras(Bundle bundle) {
        super.parseExtras(bundle);
        status = bundle.getString("status");
    }

    @Override
    protected void initViews() {
        showAuditStatus(status);
    }

    @Override
    protected void initListener() {
        ViewBindings.debounceClicksForView(reapply, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View view) {
                // Finishing after the jump removes the failed-review screen from the back stack,
                // so the user cannot come back to it from the entry tips screen.
                jumpTo(MerchantEntryTipsActvivity.class);
                finish();
            }
        });
        ViewBindings.debounceClicksForView(tv_admission, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View view) {
                jumpTo(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admission_audit;
    }

    /**
     * This method only ever sets one panel to VISIBLE and never hides the other two, so whatever
     * the layout shows by default stays shown. For example, status "2" is neither "0" nor "1", so
     * it falls through to the failure panel.
     */
    public void showAuditStatus(String status){
        if(!TextUtils.isEmpty(status)){
            if("0".equals(status)){
                in_review_rl.setVisibility(View.VISIBLE);
            } else if("1".equals(status)){
                success_rl.setVisibility(View.VISIBLE);
            }else{
                audit_failure_rl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
