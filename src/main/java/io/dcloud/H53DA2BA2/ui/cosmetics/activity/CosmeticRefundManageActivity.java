/*
 * Shows the refund-management screen as four tabs, each backed by a list fragment filtered by a
 * state code, with a count badge on each tab. initIndicator builds the tab bar and the pager
 * together and keeps each tab's badge view in a list by position. Counts are requested from the
 * presenter's loadOrdersNum with request code 2 on every resume and on every AfterSalesNum bus
 * event. Results come back through setBadgeCounts, which matches them to tabs by title text. The
 * bus subscription made in initData is handed back in onDestroy.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.AfterSalesContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AfterSalesPresenter;
import io.dcloud.H53DA2BA2.bean.AfterSalesNum;
import io.dcloud.H53DA2BA2.bean.OrdersNumRs;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.ui.cosmetics.fragment.CosmeticRefundManageFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.binding.RxBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class CosmeticRefundManageActivity extends BaseMvpActivity<AfterSalesContract.AfterSalesView, AfterSalesPresenter>
        implements AfterSalesContract.AfterSalesView {

    private CompositeDisposable disposables;
    /**
     * Tab titles. They are also the keys matched against each count entry's axis in
     * setBadgeCounts, so they must equal the labels the count data uses.
     */
    private String[] titles = new String[]{"待审核", "退款中", "退款成功", "退款关闭"};
    /**
     * State code for each tab, aligned by index with titles. The pager passes stateCodes[position]
     * to the fragment at that position, so this array needs at least as many entries as titles.
     */
    private String[] stateCodes = new String[]{"0", "5", "9", "10"};

    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager view_pager;
    private CommonNavigator navigator;

    /**
     * Badge views in the order getTitleView created them, so index i is the badge of tab i.
     * setBadgeText depends on this order.
     */
    private List<TextView> badgeViews = new ArrayList<>();

    @Override
    protected void initView() {
        setTitleText("退款管理");
        initIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the badge counts every time the screen comes back to the front, using the same
        // request code 2 as the bus handler.
        presenter.loadOrdersNum(presenter.getParams(), 2);
    }

    private void initIndicator() {
        navigator = new CommonNavigator(context);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Wraps a colour-changing title in a badge container. The title shifts between
                // grey and the accent colour as the page changes, and tapping it moves the pager
                // to this tab.
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#B1B1B1"));
                titleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                titleView.setText(titles[position]);
                titleView.setTextSize(14);

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(position);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(titleView);

                // Each badge starts hidden, and setBadgeText shows it only once a non-empty,
                // non-zero count arrives. It is placed 8dp left of the title text's right edge and
                // 7dp above its top.
                TextView badgeView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.simple_count_badge_layout, null);
                badgeView.setVisibility(View.GONE);
                badgeTitleView.setBadgeView(badgeView);
                badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT,
                        -UIUtil.dip2px(context, 8d)));
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP,
                        -UIUtil.dip2px(context, 7d)));
                // Keeps the badge in place when its tab is selected, so only the count decides
                // whether it shows.
                badgeTitleView.setAutoCancelBadge(false);
                badgeViews.add(badgeView);

                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(6);
                indicator.setColors(Color.parseColor("#FC5E2D"));
                indicator.setMode(1);
                return indicator;
            }
        });

        menu_magic_indicator.setNavigator(navigator);
        // The pager adapter and ViewPagerHelper.bind keep the pager and the tab bar scrolling and
        // selecting together. Both take their page count from titles.length.
        view_pager.setAdapter(new CosmeticRefundPagerAdapter(getSupportFragmentManager()));
        ViewPagerHelper.bind(menu_magic_indicator, view_pager);
    }

    @Override
    public void setBadgeCounts(OrdersNumRs rs, int requestCode) {
        // A failed response only shows its message, and existing badges stay as they were.
        if (!rs.isSuccess()) {
            showToast(rs.getMessage());
            return;
        }
        List<OrdersNumRs> data = rs.getData();
        if (null != data) {
            // For each tab, every entry whose axis equals the tab title updates that badge. With
            // duplicate axes the last entry wins, and a tab with no matching entry keeps its
            // current badge. Example: an entry whose axis equals titles[1] with value "150" parses
            // to 150, exceeds 99, and sets badge 1 to "99+". A value of "0" is passed through
            // unchanged and hides badge 1.
            for (int i = 0; i < titles.length; i++) {
                String title = titles[i];
                for (int j = 0; j < data.size(); j++) {
                    String axisValue = data.get(j).getAxisValue();
                    String axis = data.get(j).getAxis();
                    int count = StringUtils.toInt
                            (axisValue);
                    if (title.equals(axis)) {
                        if (count > 99) {
                            axisValue = "99+";
                        }
                        setBadgeText(i, axisValue);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestFailed(int requestCode) {

    }

    /**
     * 设置角标
     */
    public void setBadgeText(int index, String text) {
        // Empty text or exactly "0" hides the badge. Anything else, including "99+", is shown as
        // given. The index must be a tab whose title view has already been created.
        if (TextUtils.isEmpty(text) || "0".equals(text)) {
            badgeViews.get(index).setVisibility(View.GONE);
            return;
        }
        badgeViews.get(index).setText(text);
        badgeViews.get(index).setVisibility(View.VISIBLE);
    }

    class CosmeticRefundPagerAdapter extends FragmentStatePagerAdapter {
        public CosmeticRefundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment carrying the tab's state code under the "states"
            // key, so the fragment reads its filter from its arguments.
            CosmeticRefundManageFragment fragment =
                    CosmeticRefundManageFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("states", stateCodes[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    /*********************************************************
     * RxJava--RXBus
     *******************************************************/
    @Override
    protected void initData() {
        // The disposable set must exist before subscribing, because onSubscribe adds the
        // subscription to it.
        disposables = new CompositeDisposable();
        RxBus.getDefault().toObservable(AfterSalesNum.class).subscribe(new Observer<AfterSalesNum>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(AfterSalesNum event) {
                // Each after-sales event reloads the counts with the same request onResume makes.
                // The presenter check skips the reload when no presenter is attached.
                if (null != presenter) {
                    /*售后订单数量*/
                    presenter.loadOrdersNum(presenter.getParams(),
                            2);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the subscriptions gathered in initData to RxBus.unregister, tying the bus
        // subscription to the activity's lifetime.
        RxBus.unregister(disposables);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain menu_magic_indicator and menu_view_pager, because the binding
        // looks both up as required views.
        return R.layout.activity_after_sales_service;
    }
}
