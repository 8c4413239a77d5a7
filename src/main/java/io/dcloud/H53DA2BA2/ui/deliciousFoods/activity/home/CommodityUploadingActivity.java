/*
 * Shows the promotion types a merchant can choose when uploading goods, as four tappable rows. The
 * rows are filled in from the layout by the matching _ViewBinding class, and initEvent sends every
 * row's click to onBtnClicks. onBtnClicks picks the next screen by view id: the coupon and fresh
 * rows each open their own activity. The bargain and limited-kill rows both open
 * MenuUploadActivity with a Bundle holding a title and a page_type.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

/**
 * describe:商品上传的营销类型
 */

public class CommodityUploadingActivity extends BaseActivity implements ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.extension_coupon_rl)
    RelativeLayout extension_coupon_rl;
    @BindView(R.id.bargain_rl)
    RelativeLayout bargain_rl;
    @BindView(R.id.limited_second_kill_rl)
    RelativeLayout limited_second_kill_rl;
    @BindView(R.id.xq_fresh_rl)
    RelativeLayout xq_fresh_rl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_uploading;
    }

    @Override
    protected void initData() {
        setToolbarTitle(R.string.preferential_promotion);
    }

    @Override
    protected void initEvent() {
        ViewClickHelper.bindClick(extension_coupon_rl, this);
        ViewClickHelper.bindClick(bargain_rl, this);
        ViewClickHelper.bindClick(limited_second_kill_rl, this);
        ViewClickHelper.bindClick(xq_fresh_rl, this);
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.extension_coupon_rl:
                startPage(XiangQiCouponActivity.class);
                break;
            // Bargain and limited-kill share MenuUploadActivity and differ only in the title and
            // in page_type, "0" here and "1" below.
            case R.id.bargain_rl:
                Bundle bundle=new Bundle();
                bundle.putString("title","砍价购");
                bundle.putString("page_type","0");
                startPageWithBundle(bundle, MenuUploadActivity.class);
                break;
            case R.id.limited_second_kill_rl:
                // Reuses the variable declared in the previous case, which switch scoping allows.
                // It must be assigned anew because that case's initializer does not run when this
                // case is taken.
                bundle=new Bundle();
                bundle.putString("title","限量秒杀");
                bundle.putString("page_type","1");
                startPageWithBundle(bundle, MenuUploadActivity.class);
                break;
            case R.id.xq_fresh_rl:
                startPage(XQFreshActivity.class);
                break;
        }
    }


}
