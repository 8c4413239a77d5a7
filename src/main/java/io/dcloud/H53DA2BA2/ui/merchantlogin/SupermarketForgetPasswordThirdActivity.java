/*
 * Shows the final password-reset screen with steps three and four highlighted, then sends the user
 * back to LoginActivity. The login button, the inherited backView and the hardware back key all
 * end in goToLogin.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

public class SupermarketForgetPasswordThirdActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.tvcolor_two_step)
    TextView tvcolor_two_step;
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
        return R.layout.forget_password3;
    }

    @Override
    protected void initView() {
        setTitleText("忘记密码");

        // Both later steps get the selected circle background and text color, which marks the flow
        // as complete.
        bg_three_step.setBackgroundResource(R.drawable.circle_text_selected_shape);
        tvcolor_three_step.setTextColor(getResources().
                getColor(R.color.app_text_color));

        bg_four_step.setBackgroundResource(R.drawable.circle_text_selected_shape);
        tvcolor_four_step.setTextColor(getResources().
                getColor(R.color.app_text_color));

        tvcolor_two_step.setText("获取验证码");
        tvcolor_three_step.setText("设置新密码");
        tvcolor_four_step.setText("完成");
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.bind(btn_login, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                goToLogin();
            }
        });

        ViewClickHelper.bind(backView, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                goToLogin();
            }
        });
    }

    private void goToLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP removes the activities above an existing LoginActivity in the task, so the
        // reset screens stacked on it are dropped. finish closes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled, so holding the key does not start
        // LoginActivity over and over. The event still goes on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goToLogin();
        }
        return super.onKeyDown(keyCode, event);
    }
}
