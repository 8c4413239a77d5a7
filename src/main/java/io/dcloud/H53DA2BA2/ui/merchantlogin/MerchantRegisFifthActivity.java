/*
 * Final registration screen, which marks the third and fourth step indicators as selected and
 * offers two exits. Back returns to LoginActivity with a "where" extra naming this screen. The
 * store button opens SupermarketMainActivity. Both paths call finish, so this activity does not
 * stay on the back stack behind the screen it opens.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.SupermarketMainActivity;

//流程第五页  注册完成页面
public class MerchantRegisFifthActivity extends BaseActivity {

    @BindView(R.id.bg_three_step)
    TextView bg_three_step;

    @BindView(R.id.tvcolor_three_step)
    TextView tvcolor_three_step;

    @BindView(R.id.bg_four_step)
    TextView bg_four_step;

    @BindView(R.id.tvcolor_four_step)
    TextView tvcolor_four_step;

    @BindView(R.id.btn_goto_stroe)
    TextView btn_goto_stroe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_regist5;
    }


    @Override
    protected void initData(){
        setTitleText("云帆商家注册");
        setStepStyle();
    }

    /**
     * Highlights steps three and four by giving each circle the selected shape background and each
     * label the app text colour. Any other step indicators keep whatever styling the layout gives
     * them.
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
                // change if the class is renamed.
                bundle.putString("where", "MerchantRegisFifthActivity");
                openActivityWithExtras(bundle, LoginActivity.class);
                finish();
            }
        });

        //去商家页面
        ViewClickHelper.setClickCallback(btn_goto_stroe, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // Opening the store screen comes before finish, so the new activity is started
                // while this one is still alive.
                openActivity(SupermarketMainActivity.class);

                finish();

            }
        });
    }


}
