/*
 * Binds each team member row from a MyTeamBean: name, phone, registration time, amount, order
 * count, a VIP badge, and an avatar loaded by Glide with the Context given to the constructor.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.MyTeamBean;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;

import java.util.List;

public class MyTeamAdapter extends CommonAdapter<MyTeamBean> {
    private Context context;

    public MyTeamAdapter(List<MyTeamBean> data, Context context) {
        super(R.layout.item_my_team, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean item) {
        bindMember(helper, item);
    }

    protected void bindMember(BaseViewHolder helper, MyTeamBean item
    ) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_phone,item.getWxPhone());
        helper.setText(R.id.tv_time,item.getRegisterTime());
        // The amount is shown through String.valueOf as is, with no price formatting.
        helper.setText(R.id.tv_money,String.valueOf(item.getAmount()));
        helper.setText(R.id.tv_count,""+item.getOrderCount());
        // The badge shows only when isVip equals the string "1"; null or any other value hides it.
        helper.getView(R.id.iv_vip).setVisibility(("1").equals(item.getIsVip())?View.VISIBLE:View.GONE);
        Glide.with(context).asDrawable()
                .load(item.getHeadPortrait())
                .into((ImageView) helper.getView(R.id.user_icon));

    }

}
