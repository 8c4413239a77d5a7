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
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.List;

/**
 * Row adapter for active entries. It shows the expiry date and attaches a menu listener that
 * carries the row's position.
 */
class WDDiscountPayUnderwayFragment$2 extends CommonAdapter {
    final WDDiscountPayUnderwayFragment fragment;

    PopupPositionHelper positionHelper = new PopupPositionHelper();

    AppProxy appProxy = new AppProxy(this.mContext);

    WDDiscountPayUnderwayFragment$2(final WDDiscountPayUnderwayFragment fragment, final int layoutId, final List data) {
        super(layoutId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Object item) {
        this.bindItem(helper, (WDDiscountPayListRs) item);
    }

    protected void bindItem(BaseViewHolder helper, WDDiscountPayListRs rs) {
        // A null item leaves the recycled row showing its previous contents.
        if (rs == null) return;
        if (rs == null) return;
        // The formatted discount is followed by "折".
        helper.setText(R.id.discount_pay_tv, StringUtils.concat(StringUtils.formatDiscount(rs.getDiscount()), "折"));

        String weekendUsable = rs.getWeekendUsable();
        List actTimeRules = rs.getActTimeRules();
        String timeInterval = appProxy.getTimeInterval(actTimeRules);

        // The pattern puts the date in front of the fixed suffix "过期".
        helper.setText(R.id.expiryDate_tv, DateUtils.formatDate(rs.getExpiryDate(), "yyyy年MM月dd日过期"));

        // With weekendUsable "1", a fixed phrase is shown. Otherwise the weekday list is joined
        // with ",". A non-empty interval T is appended after "、", for example days A, B give
        // "A,B、T".
        if ("1".equals(weekendUsable)) {
            helper.setText(R.id.rule_tv, StringUtils.concat("周末、法定节假日通用", TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval));
        } else {
            helper.setText(R.id.rule_tv, StringUtils.concatObjects(StringUtils.join(appProxy.getWeekdayList(actTimeRules), ","), TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval));
        }

        //更多操作
        int position = helper.getLayoutPosition();
        ((ImageView) helper.getView(R.id.more_operation_iv)).setOnClickListener(new WDDiscountPayUnderwayFragment$2$1(this, position));
    }
}
