/*
 * Binds after-sale request rows, casting each untyped item to AfterSaleInfo and copying its id,
 * nickname, order code, amounts and update time into text views. Status codes 0 and 4 show two
 * action buttons whose taps hand the whole item to the AfterSaleListener. Codes 5, 9 and 10 hide
 * those buttons, and the third button reports the bound position for every row. Every handler
 * reads the listener field when tapped, so a listener set after binding still receives clicks, and
 * a null listener makes every tap do nothing.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.AfterSaleInfo;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.List;

/**
 * Lists after-sale requests. The status code string decides both the status label and which
 * buttons are shown.
 */
public class AfterSalesServiceAdapter extends CommonAdapter {
    /**
     * Optional; every click handler checks it for null before calling it.
     */
    private AfterSalesServiceAdapter.AfterSaleListener listener;

    /**
     * Each row uses the item_aftersale layout; the data list is handed to the base adapter
     * unchanged.
     */
    public AfterSalesServiceAdapter(List data) {
        super(R.layout.item_aftersale, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an AfterSaleInfo, or this cast throws ClassCastException.
        convertItem(helper, (AfterSaleInfo) item);
    }

    protected void convertItem(BaseViewHolder helper, final AfterSaleInfo item) {

        // The position is captured at bind time and is what onDetail receives.
        final int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tv_num, item.getId());
        helper.setText(R.id.tv_name, item.getUserNickname());
        helper.setText(R.id.tv_order_num, item.getOrderCode());
        // The order amount and refund amount are both shown through StringUtils.formatAmount.
        helper.setText(R.id.tv_order_sum, StringUtils.formatAmount(item.getOrderAmount()));
        helper.setText(R.id.tv_saleafter_price, StringUtils.formatAmount(item.getRefundAmount()));
        helper.setText(R.id.tv_time, item.getUpdateTime());
        // The three buttons are looked up on each bind because a recycled row may still carry
        // settings from another item.
        TextView btn1, btn2, btn3;
        btn1 = helper.getView(R.id.btn1_tv);
        btn2 = helper.getView(R.id.btn2_tv);
        btn3 = helper.getView(R.id.btn3_tv);
        // Only codes 0, 4, 5, 9 and 10 are handled. Any other code leaves the label as the last
        // bind of this recycled row set it.
        if ("0".equals(item.getStatus())) {
            helper.setText(R.id.oder_state_tv, "待审核");
        } else if ("4".equals(item.getStatus())) {
            helper.setText(R.id.oder_state_tv, "待买家退货");
        } else if ("5".equals(item.getStatus())) {
            helper.setText(R.id.oder_state_tv, "退款中");
        } else if ("9".equals(item.getStatus())) {
            helper.setText(R.id.oder_state_tv, "退款成功");
        } else if ("10".equals(item.getStatus())) {
            helper.setText(R.id.oder_state_tv, "退款关闭");
        }

        // Only statuses 0 and 4 give btn1 and btn2 actions. Those actions receive the whole item,
        // while detail receives only the position.
        if ("0".equals(item.getStatus())) {//待审核
            // Status "0" turns btn1 into a reject and btn2 into an agree action, both shown.
            btn1.setText("拒绝申请");
            btn2.setText("同意申请");
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn3.setText("详情");
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onReject(item);
                    }
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAgree(item);
                    }
                }
            });
        } else if ("4".equals(item.getStatus())) {//待买家退货
            // Status "4" uses the same two buttons for the receipt step, calling onRejectReceipt
            // and onConfirmReceipt.
            btn1.setText("拒绝收货");
            btn2.setText("确认收货");
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn3.setText("详情");
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRejectReceipt(item);
                    }
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onConfirmReceipt(item);
                    }
                }
            });
        } else if ("5".equals(item.getStatus())) {//退款中
            // Only visibility changes here, so click handlers from an earlier bind of this
            // recycled row stay on the hidden buttons.
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setText("详情");
        } else if ("9".equals(item.getStatus())) {//退款成功
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setText("详情");
        } else if ("10".equals(item.getStatus())) {//退款关闭
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setText("详情");
        }

        // The detail button is wired for every status, including codes not listed above.
        btn3.setOnClickListener(new View.OnClickListener() {//详情
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDetail(layoutPosition);
                }
            }
        });

    }

    /**
     * May be called before or after the rows are bound, because handlers read the field at tap
     * time.
     */
    public void setListener(AfterSalesServiceAdapter.AfterSaleListener listener) {
        this.listener = listener;
    }

    /**
     * onDetail gets the layout position captured at bind time, and the other four callbacks get
     * the bound AfterSaleInfo.
     */
    public interface AfterSaleListener {
        void onDetail(int position);

        void onAgree(AfterSaleInfo item);

        void onReject(AfterSaleInfo item);

        void onRejectReceipt(AfterSaleInfo item);

        void onConfirmReceipt(AfterSaleInfo item);
    }
}
