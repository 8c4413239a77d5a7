/*
 * Shows a three-page detail screen whose ViewPager and MagicIndicator tab bar are linked through
 * ViewPagerHelper. tabTitles supplies the labels, and tabStates supplies the "states" argument
 * each page fragment receives, matched by index. Each title is wrapped in a BadgePagerTitleView;
 * clicking it switches the pager page and clears that badge. DetailPagerAdapter builds a new
 * RevenueAndExpenditureDetailFragment for each position. With three pages and an offscreen limit
 * of 2, all three fragments stay created.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.fragment.RevenueAndExpenditureDetailFragment;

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

/**
 * Function: 收支明细
 */
public class RevenueAndExpenditureDetailActivity extends BaseActivity {

    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;

    private CommonNavigator commonNavigator;
    /**
     * Parallel to tabStates: adding a title needs a matching state, or getItem indexes past
     * tabStates.
     */
    private String[] tabTitles = new String[]{"全部", "收入", "支出"};
    /**
     * Value sent to the fragment for the tab at the same index, for example position 2 gets "2".
     */
    private String[] tabStates = new String[]{"0", "1", "2"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revenue_and_expenditure_detail;
    }

    @Override
    protected void initView() {
        setTitleText("收支明细");
        setupMagicIndicator();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 配置指示者
     */
    private void setupMagicIndicator() {
        // 顶部指示器
        commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the title views share the indicator width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        //设置适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null array yields zero tabs rather than throwing.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Wrapper that holds the coloured title as its inner view plus an optional badge.
                final BadgePagerTitleView badgeview = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#555555"));
                titleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                titleView.setText(tabTitles[position]);
                titleView.setTextSize(14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final so the click handler jumps to this title's page.
                        menu_view_pager.setCurrentItem(position);
                        // Clicking a title removes its badge view.
                        badgeview.setBadgeView(null);
                    }
                });
                //设置角标
                badgeview.setInnerPagerTitleView(titleView);
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                textView.setText("");
                // The badge sits 10 dp left of the title content's right edge and 8 dp above its
                // top, converted to pixels for the device density.
                badgeview.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 10d)));
                badgeview.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 8d)));
                // The badge does not disappear on selection by itself; only the click handler
                // clears it.
                badgeview.setAutoCancelBadge(false);
                return badgeview;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(4f);
                // The indicator line uses the same orange as the selected title text.
                indicator.setColors(Color.parseColor("#FC5E2D"));
                indicator.setMode(1);
                return indicator;
            }
        });
        menu_magic_indicator.setNavigator(commonNavigator);
        // Uses the support fragment manager so the pager fragments are children of this activity.
        menu_view_pager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));

        // With a limit of 2 and three pages, the other two pages are always within range, so no
        // page fragment is destroyed while swiping.
        menu_view_pager.setOffscreenPageLimit(2);
        // Forwards pager scroll and selection events to the indicator so the underline and title
        // colours follow swipes.
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
    }

    //内部小类
    class DetailPagerAdapter extends FragmentStatePagerAdapter {
        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment per call; its "states" argument is the tabStates entry at the same
            // position, e.g. position 1 gets "1".
            Fragment fragment = RevenueAndExpenditureDetailFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("states", tabStates[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows tabTitles, which keeps the pager and indicator counts equal.
            return tabTitles.length;
        }
    }
}
