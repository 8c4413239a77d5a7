package io.dcloud.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R.ViewIds;
import io.dcloud.H53DA2BA2.bean.VerificationRecordList;
import io.dcloud.H53DA2BA2.libbasic.common.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.TextUtil;

/**
 * Record list with two view types: 1 is an order-time header and 2 a verification record row.
 * Other types bind nothing.
 */
public class MarketOrderDetaiAdapter extends BaseMultiItemQuickAdapter {
    private OnRecordClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, (VerificationRecordList) item);
    }

    protected MarketOrderDetaiAdapter() {
        super(null);
    }

    protected void bindRecord(BaseViewHolder helper, final VerificationRecordList item) {
        helper.getLayoutPosition();
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                helper.setText(ViewIds.oder_time_tv, item.getOrder_time());
                break;
            case 2:
                helper.setText(ViewIds.goods_name_tv, item.getGoodsName());
                helper.setText(ViewIds.purchaser_tv,item.getCreateBy());
                helper.setText(ViewIds.time_tv,item.getUpdateTime());
                // The settle price is formatted and joined with "+" for display.
                helper.setText(ViewIds.price_tv, TextUtil.join("+",StringUtils.formatPrice(item.getSettlePrice())));
                // Only record rows are clickable, and clicks are dropped while no listener is set.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onRecordClick(item);
                        }
                    }
                });
                break;

        }
    }

    public interface OnRecordClickListener{
        void onRecordClick(VerificationRecordList order);
    }
}
