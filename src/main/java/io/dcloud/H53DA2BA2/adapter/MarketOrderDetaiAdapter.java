/*
 * Binds verification record rows in two item types. Type 1 shows an order time; type 2 shows a
 * record's goods name, buyer, update time and settle price. A click on a type 2 row passes that
 * record to OnRecordClickListener, and other types bind nothing.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.VerificationRecordList;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.TextUtil;

public class MarketOrderDetaiAdapter extends BaseMultiItemQuickAdapter {
    /**
     * While null, clicks on record rows do nothing.
     */
    private OnRecordClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, (VerificationRecordList) item);
    }

    /**
     * Protected, and starts with null data; no item type layouts are registered here.
     */
    protected MarketOrderDetaiAdapter() {
        super(null);
    }

    protected void bindRecord(BaseViewHolder helper, final VerificationRecordList item) {
        helper.getLayoutPosition();
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                helper.setText(R.id.oder_time_tv, item.getOrder_time());
                break;
            case 2:
                helper.setText(R.id.goods_name_tv, item.getGoodsName());
                helper.setText(R.id.purchaser_tv,item.getCreateBy());
                helper.setText(R.id.time_tv,item.getUpdateTime());
                // The settle price is formatted by StringUtils.formatPrice and joined with "+" by
                // TextUtil.join.
                helper.setText(R.id.price_tv, TextUtil.join("+",StringUtils.formatPrice(item.getSettlePrice())));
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
