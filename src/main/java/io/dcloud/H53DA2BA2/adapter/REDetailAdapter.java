/*
 * Binds commission records to item_redetail rows: a signed, coloured amount, the creation time,
 * and an icon plus HTML label chosen by commission type. The constructor's Context supplies colour
 * resources, so it must be non-null before rows bind.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.REDetailBean;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;

import java.util.List;

public class REDetailAdapter extends CommonAdapter {
    protected Context context = null;

    /**
     * Indexed by commission type minus one: "1" uses index 0, "3" uses index 2.
     */
    private int[] typeIcons = {
            R.mipmap.type_arr_0,
            R.mipmap.type_arr_1,
            R.mipmap.type_arr_2,
    };

    public REDetailAdapter(List<REDetailBean> data, Context context) {
        super(R.layout.item_redetail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDetailItem(helper, (REDetailBean) item);
    }

    protected void bindDetailItem(BaseViewHolder helper, REDetailBean item) {
        ImageView user_icon = (ImageView) helper.getView(R.id.user_icon);
        TextView tv_money = (TextView) helper.getView(R.id.tv_money);

        String commissionType = item.getCommissionType();
        // Amount must be numeric text, since Double.valueOf throws otherwise; "12.5" shows
        // "+12.5", "0" shows "+0", "-3" stays "-3".
        double number = Double.valueOf(item.getAmount());
        helper.setText(R.id.tv_money,(number >= 0 ? "+" : "") + item.getAmount());
        // Only strictly positive amounts get sky blue; zero and negatives use text_color_26.
        tv_money.setTextColor(context.getResources().getColor(number > 0 ? R.color.basic_skyblue : R.color.text_color_26));
        helper.setText(R.id.tv_order_time, item.getCreateTime());

        // A null type throws here; only "1", "2" and "3" set the icon and label.
        switch (commissionType) {
            case "1": { // 订单返佣
                user_icon.setBackgroundResource(typeIcons[0]);
                helper.setText(R.id.tv_order_number, Html.fromHtml("<font color='#191919'>订单返佣" + "</font>:" + "订单编号" + item.getOrderCode()));
                break;
            }
            case "2": { // 推荐奖励
                user_icon.setBackgroundResource(typeIcons[1]);
                // A colon and the name are appended only for a non-empty name, otherwise just 推荐奖励
                // shows.
                helper.setText(R.id.tv_order_number, Html.fromHtml("<font color='#191919'>推荐奖励" + "</font>" + (item.getName() != null && !TextUtils.isEmpty(item.getName()) ? ":" + item.getName() : "")));
                break;
            }
            case "3": { // 提现
                user_icon.setBackgroundResource(typeIcons[2]);
                helper.setText(R.id.tv_order_number, Html.fromHtml("<font color='#191919'>提现" + "</font>" + (item.getName() != null && !TextUtils.isEmpty(item.getName()) ? ":" + item.getName() : "")));
                break;
            }

        }

    }

}
