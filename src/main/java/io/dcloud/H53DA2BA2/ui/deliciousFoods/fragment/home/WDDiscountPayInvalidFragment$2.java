package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.bean.WDDiscountPayListRs;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;
import io.dcloud.H53DA2BA2.libbasic.tools.StringUtils;

import java.util.List;

/**
 * Row adapter for expired entries. The expiry label is fixed, and each bind attaches a menu
 * listener that carries the row's position.
 */
class WDDiscountPayInvalidFragment$2 extends CommonAdapter {
    final WDDiscountPayInvalidFragment fragment;

    PopupPositionHelper positionHelper = new PopupPositionHelper();

    AppProxy appProxy = new AppProxy(this.mContext);

    WDDiscountPayInvalidFragment$2(final WDDiscountPayInvalidFragment fragment, final int layoutId, final List data) {
        super(layoutId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Object item) {
        this.bindItem(helper, (WDDiscountPayListRs) item);
    }

    protected void bindItem(BaseViewHolder helper, WDDiscountPayListRs rs) {
        // A null item leaves the recycled row showing whatever it held before.
        if (rs == null) return;
        // The formatted discount is followed by "折".
        helper.setText(R.id.discount_pay_tv, StringUtils.concat(StringUtils.formatDiscount(rs.getDiscount()), "折"));

        String weekendUsable = rs.getWeekendUsable();
        List actTimeRules = rs.getActTimeRules();
        String timeInterval = appProxy.getTimeInterval(actTimeRules);

        helper.setText(R.id.expiryDate_tv, "已失效");

        // With weekendUsable "1", a fixed phrase is shown. Otherwise the weekday list is joined
        // with ",". Either way, a non-empty interval T is appended after "、", for example days A,
        // B give "A,B、T".
        if ("1".equals(weekendUsable)) {
            helper.setText(R.id.rule_tv, StringUtils.concat("周末、法定节假日通用", TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval));
        } else {
            helper.setText(R.id.rule_tv, StringUtils.concatObjects(StringUtils.join(appProxy.getWeekdayList(actTimeRules), ","), TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval));
        }

        //更多操作
        int position = helper.getLayoutPosition();
        ((ImageView) helper.getView(R.id.more_operation_iv)).setOnClickListener(new WDDiscountPayInvalidFragment$2$1(this, position));
    }
}
