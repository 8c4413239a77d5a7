/*
 * Shows one withdrawal request, received through the launching bundle, in the bound text views.
 * getBundleExtras stores the record in applyVo and initView reads it, so when no record arrived
 * only the title and the toolbar text are set. The toolbar text reads 完成 and closes the screen
 * when tapped.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.MarketCashApplyVo;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.Arrays;
import java.util.List;

/**
  Description :申请提现 提现记录列表详情页面
 */

public class MarketTxRecordDetailsActivity extends BaseActivity {
    @BindView(R.id.record_time_tv)
    TextView record_time_tv;//记录时间 createTime
    @BindView(R.id.amount_money_tv)
    TextView amount_money_tv;//金额 cashAmount
    @BindView(R.id.chuli_time)
    TextView chuli_time;//处理时间

    @BindView(R.id.current_state_tv)
    TextView current_state_tv;//当前状态 applyStatus

    @BindView(R.id.current_state_time_tv)
    TextView current_state_time_tv;//审核时间 updateTime
    @BindView(R.id.tag_icon_tv)
    ImageView tag_icon_tv;

    private TextView subTitleTv;
    private MarketCashApplyVo applyVo;
    private List<String> statusNames = Arrays.asList("待审批", "审批通过", "审批不通过", "取消", "终止");

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The record is expected as a Serializable under key "item", the key the record list puts
        // it under.
        applyVo = (MarketCashApplyVo) extras.getSerializable("item");
    }

    @Override
    protected void initView() {

        setTitleText("提现详情");
        subTitleTv = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleTv.setText("完成");

        if (applyVo != null) {
            record_time_tv.setText(applyVo.getCreateTime());
            amount_money_tv.setText(StringUtils.concat(new Object[]{StringUtils.moneySymbol(),
                    StringUtils.formatAmount(applyVo.getCashAmount())}));
            chuli_time.setText(applyVo.getCreateTime());
            String applyStatus = applyVo.getApplyStatus();
            // Status "WA" shows the first tag icon; any other value, null included, shows the
            // second.
            tag_icon_tv.setBackgroundResource("WA".equals(applyStatus)?R.mipmap.icon_tag2:R.mipmap.icon_tag3);

            // Only status "1" shows an expected arrival time, computed by DateUtils.shiftTime from
            // the update time with argument 2 and the yyyy-MM-dd HH:mm:ss pattern; every other
            // status shows its label with the raw update time.
            if("1".equals(applyStatus)){
                current_state_tv.setText("预计到账时间");
                current_state_time_tv.setText(DateUtils.shiftTime(applyVo.getUpdateTime(),
                        2, "yyyy-MM-dd HH:mm:ss"));

            }else {
                String statusText = getStatusText(applyVo);
                current_state_time_tv.setText(applyVo.getUpdateTime());
                current_state_tv.setText(statusText);
            }
        }
    }

    /**
     * Codes "0", "1" and "2" get their own labels; any other code falls to the default, and a null
     * status becomes the string "null" through String.valueOf, so it does too.
     */
    private String getStatusText(MarketCashApplyVo cashApply) {
        switch (String.valueOf(cashApply.getApplyStatus())) {
            case "0":
                return "待审核";
            case "1":
                return "审核通过";
            case "2":
                return "审核不通过";
            default:
                return "其他";
        }
    }

    @Override
    protected void initListener() {
        subTitleTv.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_forward_record_details;
    }
}
