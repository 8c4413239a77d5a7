/*
 * Shows a four-column grid of marketing entries and opens the matching screen when one is tapped.
 * The adapter's data is the titles array. bindItem takes the icon and the text from the parallel
 * iconResIds and titles arrays using the holder's layout position, and onItemClick maps the tapped
 * position to a screen.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

import java.util.Arrays;

/**
 * 营销推广
 */
public class MarketingPromotionActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Parallel to titles: index 0 is the coupon entry and index 1 is the activity sign-up entry,
     * so both arrays must grow together.
     */
    private int[] iconResIds = {R.mipmap.coupon_icon, R.mipmap.icon_activity_core};
    private String[] titles = {"享七券", "活动报名"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_promotion;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("营销推广");
        recycler_view.setLayoutManager(new GridLayoutManager(this, 4));
        CommonAdapter<String> mAdapter = new CommonAdapter(R.layout.item_marketing_promotion, Arrays.asList(titles)) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (String) item);
            }

            protected void bindItem(BaseViewHolder viewHolder, String dataItem) {
                // The layout position picks both the icon and the text, so it must stay inside
                // both arrays.
                int layoutPosition = viewHolder.getLayoutPosition();
                ImageView view = viewHolder.getView(R.id.img_iv);
                ImageLoader.getInstance().loadImage(iconResIds[layoutPosition], view);
                viewHolder.setText(R.id.text_tv, titles[layoutPosition]);
            }
        };
        mAdapter.setOnItemClickListener(this);
        recycler_view.setAdapter(mAdapter);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 opens XiangQiCouponActivity and position 1 opens HuoDongBaoMingActivity; any
        // other position does nothing.
        switch (position) {
            case 0:
                // 享七券
                openActivity(XiangQiCouponActivity.class);
                break;
            case 1:
                // 活动报名
                openActivity(HuoDongBaoMingActivity.class);
                break;
        }
    }
}
