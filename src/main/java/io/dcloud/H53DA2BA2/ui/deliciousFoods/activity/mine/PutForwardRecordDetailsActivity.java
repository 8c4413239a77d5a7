/*
 * Shows one withdrawal record, passed in under the "item" extra: its times, its amount with the
 * money prefix, a status icon and a status line. Status 2 turns the status line into an expected
 * arrival time two days after the update time. Other statuses show the matching label next to the
 * update time. Tapping the toolbar subtitle closes the screen.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.PutForwardRecordResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 提现单详情页
 */

public class PutForwardRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.record_time_tv)
    TextView record_time_tv;
    @BindView(R.id.amount_money_tv)
    TextView amount_money_tv;
    @BindView(R.id.chuli_time)
    TextView chuli_time;
    @BindView(R.id.current_state_tv)
    TextView current_state_tv;
    @BindView(R.id.current_state_time_tv)
    TextView current_state_time_tv;
    @BindView(R.id.tag_icon_tv)
    ImageView tag_icon_tv;

    private PutForwardRecordResult.ItemPutForwardRecord record;

    /**
     * Same labels and order as on the record list, so both screens name a status alike.
     */
    private List<String> statusLabels = Arrays.asList("待审批", "审批通过", "审批不通过", "取消", "终止");

    private TextView subTitleView;

    @Override
    protected void readExtras(Bundle extras) {
        // Null when the extra is absent. Every view then keeps its layout default.
        record = (PutForwardRecordResult.ItemPutForwardRecord) extras.getSerializable("item");
    }

    @Override
    protected void initViews() {
        setToolbarTitle("提现详情");

        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("完成");
        if (record != null) {
            record_time_tv.setText(record.getCreateTime());
            amount_money_tv.setText(StringUtils.concat(StringUtils.moneyPrefix(), record.getCashAmount()));
            chuli_time.setText(record.getCreateTime());
            int status = StringUtils.parseNumber(record.getApplyStatus()).intValue();
            // Status 1 gets icon_tag2. Every other status, including 0, gets icon_tag3.
            tag_icon_tv.setBackgroundResource(status == 1 ? R.mipmap.icon_tag2 : R.mipmap.icon_tag3);
            /**
             * 状态为审核通过的
             * */
            if ((status == 2)) {
                current_state_tv.setText("预计到账时间");
                // Adds two days to the update time and formats the result as yyyy-MM-dd HH:mm:ss.
                current_state_time_tv.setText(DateUtils.addDays(record.getUpdateTime(), 2, "yyyy-MM-dd HH:mm:ss"));
            } else {
                int state = 0;
                // Same mapping as the list: 0 and 1 give the first label, and status n gives label
                // n-1. Example: 4 gives "取消".
                if ((status == 0)) {
                    state = 0;
                } else {
                    state = status - 1;
                }

                current_state_time_tv.setText(record.getUpdateTime());
                current_state_tv.setText(TextUtils.isEmpty(record.getApplyStatus()) ? "" : statusLabels.get(state));
            }
        }
    }

    @Override
    protected void initListeners() {
        // subTitleView is assigned in initViews, so that method has to run before this one.
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PutForwardRecordDetailsActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_forward_record_details;
    }
}
