/*
 * Shows one withdrawal record passed from the record list: its creation time, its amount with the
 * currency symbol, a tag icon, and then either an expected arrival time or the status name with
 * its update time. parseExtras must store the record before initData fills the views; without a
 * record the views keep their layout text. Tapping the toolbar subtitle closes the screen.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.PutForwardRecordResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.Arrays;
import java.util.List;

public class PutForwardRecordDetailsActivity extends BaseActivity {

    private PutForwardRecordResult.ItemPutForwardRecord item;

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

    private List<String> statusNames = Arrays.asList("待审批", "审批通过", "审批不通过", "取消", "终止");

    private TextView subTitleTv;

    @Override
    protected void parseExtras(Bundle bundle) {
        item = (PutForwardRecordResult.ItemPutForwardRecord) bundle.getSerializable("item");
    }

    @Override
    protected void initData() {
        setTitleText("提现详情");
        subTitleTv = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleTv.setText("完成");
        if (item != null) {
            record_time_tv.setText(item.getCreateTime());
            amount_money_tv.setText(DataUtil.concat(DataUtil.getCurrencySymbol(), item.getCashAmount()));
            chuli_time.setText(item.getCreateTime());
            int status = DataUtil.parseNumber(item.getApplyStatus()).intValue();
            // Only status 1 uses icon_tag2; every other value, including 0, uses icon_tag3.
            int tagResId = status != 1 ? R.mipmap.icon_tag3 : R.mipmap.icon_tag2;
            tag_icon_tv.setBackgroundResource(tagResId);
            if (status == 2) {
                current_state_tv.setText("预计到账时间");
                // Status 2 shows the update time plus two days, in yyyy-MM-dd HH:mm:ss, as the
                // expected arrival.
                current_state_time_tv.setText(DateUtils.addDays(item.getUpdateTime(), 2, "yyyy-MM-dd HH:mm:ss"));
            } else {
                // Same mapping as the record list: status n shows name n-1, and status 0 shows the
                // first name.
                int index = status != 0 ? status - 1 : 0;
                current_state_time_tv.setText(item.getUpdateTime());
                current_state_tv.setText(TextUtils.isEmpty(item.getApplyStatus()) ? "" : statusNames.get(index));
            }
        }
    }

    /**
     * Relies on initData having already found subTitleTv.
     */
    @Override
    protected void initListener() {
        subTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_forward_record_details;
    }
}
