/*
 * Fourth registration screen, which marks steps three and four as selected in the step indicator
 * and wires only the back view. Tapping back opens LoginActivity with a "where" extra naming this
 * screen, then finishes this activity.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

//流程第四页
public class MerchantRegistFourthActivity extends BaseActivity {

    @BindView(R.id.bg_three_step)
    TextView bg_three_step;

    @BindView(R.id.tvcolor_three_step)
    TextView tvcolor_three_step;

    @BindView(R.id.bg_four_step)
    TextView bg_four_step;

    @BindView(R.id.tvcolor_four_step)
    TextView tvcolor_four_step;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_regist4;
    }


    @Override
    protected void initData(){
        setStepStyle();

        setTitleText("云帆商家注册");
    }

    /**
     * Uses the same styling as the fifth screen: the selected circle background plus the app text
     * colour for both steps.
     */
    private void setStepStyle() {
        bg_three_step.setBackgroundResource(R.drawable.circle_text_selected_shape);
        tvcolor_three_step.setTextColor(getResources().getColor(R.color.app_text_color));

        bg_four_step.setBackgroundResource(R.drawable.circle_text_selected_shape);
        tvcolor_four_step.setTextColor(getResources().getColor(R.color.app_text_color));

    }


    @Override
    protected void initListeners(){
        //返回登录页
        ViewClickHelper.setClickCallback(backView, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                // The value is a string literal and is not derived from the class, so it does not
                // follow a rename.
                bundle.putString("where", "MerchantRegistFourthActivity");
                openActivityWithExtras(bundle, LoginActivity.class);
                finish();
            }
        });

    }


}
