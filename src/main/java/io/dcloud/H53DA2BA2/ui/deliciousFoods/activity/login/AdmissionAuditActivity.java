/*
 * Shows a merchant admission audit result and offers ways to reapply, enter the app or sign out.
 * readArguments takes the status and business type from the caller's bundle before initData uses
 * the status to reveal one of three panels. When opened from AccountLoginActivity, only "status"
 * is supplied, so typeName stays null. The buttons then route on typeName.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;
import io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity;
import io.dcloud.H53DA2BA2.ui.shopcar.activity.CarMainActivity;

public class AdmissionAuditActivity extends BaseActivity {

    @BindView(R.id.in_review_rl)
    RelativeLayout in_review_rl;
    @BindView(R.id.audit_failure_rl)
    RelativeLayout audit_failure_rl;
    @BindView(R.id.success_rl)
    RelativeLayout success_rl;
    @BindView(R.id.reapply)
    Button reapply;
    @BindView(R.id.tv_admission)
    Button tv_admission;
    private String status;
    private String typeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admission_audit;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // getString returns null for a missing key, which showAuditStatus treats as no status.
        status = bundle.getString("status");
        typeName = bundle.getString("typename");
    }

    @Override
    protected void initData() {
        setToolbarTitle(R.string.merchant_entry);
        showAuditStatus(status);
    }

    @Override
    protected void initListeners() {
        // Reapplying forwards typeName to the entry tips screen and closes this one.
        ViewClickHelper.bindBtnClick(reapply, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("typename",typeName);
                openActivity(bundle, MerchantEntryTipsActvivity.class);
                finish();
            }
        });

        ViewClickHelper.bindBtnClick(tv_admission, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                //判断是美食还是汽车
                if("美食".equals(typeName)){
                    openActivity(MainActivity.class);
                }else if("汽车".equals(typeName)){
                    openActivity(CarMainActivity.class);
                }
                finish();
            }
        });

        //返回键设置
        ImageView imageView = (ImageView) findViewById(R.id.iv_toolbar_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back clears the saved token and user info, then starts LoginActivity with
                // CLEAR_TOP and NEW_TASK, which removes activities above an existing LoginActivity
                // in the task.
                UserInfoManger.getInstance().savaTokenAndUserInfo(null,"");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    public void showAuditStatus(String status){
        // Only one panel is made visible; the other two keep whatever the layout gives them. A
        // null or empty status changes none of the three panels. "0" means in review, "1" means
        // success, and any other value means failure.
        if(!TextUtils.isEmpty(status)){
            if("0".equals(status)){
                //审核中
                in_review_rl.setVisibility(View.VISIBLE);
            }else if("1".equals(status)){
                //审核通过
                success_rl.setVisibility(View.VISIBLE);
            }else{
                //未通过
                audit_failure_rl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
