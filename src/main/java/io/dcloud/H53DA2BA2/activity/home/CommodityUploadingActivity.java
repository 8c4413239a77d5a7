/*
 * Menu of four promotion entries, each opening another screen. initData registers this activity as
 * the debounced click listener for all four views, and onBtnClicks dispatches on the view id. The
 * bargain and limited-time entries both open MenuUploadActivity and differ only in the "title" and
 * "page_type" extras ("0" or "1").
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import app.binding.ViewBindings;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

/**
 * 商品提报
 */
public class CommodityUploadingActivity extends BaseActivity implements ViewBindings.ClickListener {

    @BindView(R.id.bargain_rl)
    RelativeLayout bargain_rl;
    @BindView(R.id.extension_coupon_rl)
    RelativeLayout extension_coupon_rl;
    @BindView(R.id.limited_second_kill_rl)
    RelativeLayout limited_second_kill_rl;
    @BindView(R.id.xq_fresh_rl)
    RelativeLayout xq_fresh_rl;

    @Override
    protected void initViews() {
        setTitleRes(R.string.preferential_promotion);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_uploading;
    }

    @Override
    protected void initData() {

        // Registration happens in initData, after the bound fields are set; doing it earlier would
        // pass null views.
        ViewBindings.debounceClicksForView(extension_coupon_rl,this);
        ViewBindings.debounceClicksForView(bargain_rl,this);
        ViewBindings.debounceClicksForView(limited_second_kill_rl,this);
        ViewBindings.debounceClicksForView(xq_fresh_rl,this);
    }

    @Override
    public void onBtnClicks(View view) {
        // Ids not listed here fall through and are ignored.
        switch (view.getId()){
            // 推广券
            case R.id.extension_coupon_rl:
                jumpTo(XiangQiCouponActivity.class);
                break;

            // 砍价购
            case R.id.bargain_rl:
                Bundle bundle = new Bundle();
                bundle.putString("title", "砍价购");
                bundle.putString("page_type", "0");
                jumpTo(bundle, MenuUploadActivity.class);
                break;

            // 限量秒杀
            case R.id.limited_second_kill_rl:
                // This reuses the Bundle variable declared in the bargain case, because all switch
                // cases share one scope. It is assigned a fresh Bundle, not left null from the
                // earlier case.
                bundle = new Bundle();
                bundle.putString("title", "限量秒杀");
                bundle.putString("page_type", "1");
                jumpTo(bundle, MenuUploadActivity.class);
                break;

            case R.id.xq_fresh_rl:
                jumpTo(XQFreshActivity.class);
                break;
        }
    }
}
