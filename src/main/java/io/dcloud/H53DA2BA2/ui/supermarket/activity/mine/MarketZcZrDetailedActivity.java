/*
 * Shows transfer details as three tabs (all, in, out) over a ViewPager, with a MagicIndicator tab
 * strip whose titles come from the titles array. Tab taps and page swipes both go through
 * onTabSelected, which turns the position into a type code kept in currentType and readable
 * through getCurrentType. The pager listener added in bindPager forwards scroll and selection
 * events to the indicator so the strip follows swipes, while title taps move the pager.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.mine.MarketZcZrDetailedFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 转入转出明细
 */

public class MarketZcZrDetailedActivity extends BaseActivity {

    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;
    private CommonNavigator navigator;
    private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();
    /**
     * The order fixes both the page order and the codes in onTabSelected: index 0 all, 1 in, 2
     * out.
     */
    private String[] titles = {"全部", "转入", "转出"};
    /**
     * The pager counts titles but fetches from this list, so it needs one fragment per title.
     */
    private List<IBaseFragment> fragments;

    /**
     * Null until onTabSelected first runs; then "" for all, "0" for in, "1" for out.
     */
    private String currentType;

    public String getCurrentType() {
        return currentType;
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }


    @Override
    protected int getLayoutId() {

        return R.layout.activity_income_and_expenditure_detailed;
    }

    @Override
    protected void initView() {
        setTitleText("明细");
        initTabs();
    }

    @Override
    protected void initListener() {

    }

    private void initTabs() {
        fragments = new ArrayList<>();

        //添加明细页面(全部，转入，转出)
        fragments.add(new MarketZcZrDetailedFragment());
        fragments.add(new MarketZcZrDetailedFragment());
        fragments.add(new MarketZcZrDetailedFragment());

        navigator = new CommonNavigator(this.context);
        // Adjust mode spreads the three titles evenly across the strip's width.
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView color_title = new ColorTransitionPagerTitleView(context);
                color_title.setNormalColor(Color.parseColor("#B1B1B1"));
                color_title.setSelectedColor(Color.parseColor("#FC5E2D"));
                color_title.setText(titles[position]);
                color_title.setTextSize(14);
                color_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // currentType is set before the pager moves; if the page changes, the
                        // pager's listener calls onTabSelected again with the same position.
                        onTabSelected(position);
                        menu_view_pager.setCurrentItem(position);
                    }
                });
                titleViews.add(color_title);
                return color_title;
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
        // getItem indexes fragments by position, which is why the list is filled at the start of
        // this method.
        menu_view_pager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));

        // This listener is what makes the indicator follow swipes and keeps currentType in step
        // with swiped pages.
        bindPager(menu_magic_indicator, menu_view_pager);
    }

    /**
     * Positions outside 0 to 2 leave currentType unchanged.
     */
    private void onTabSelected(int position) {
        if (position == 0) {
            setCurrentType("");
        } else if (position == 1) {
            setCurrentType("0");
        } else if (position == 2) {
            setCurrentType("1");
        }
    }

    public void bindPager(final MagicIndicator magicIndicator, final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                onTabSelected(i);
                magicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    class DetailPagerAdapter extends FragmentStatePagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // The list is typed as IBaseFragment, so each element must also be a support Fragment
            // for this cast to succeed.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            // Counts titles, not fragments, so both must stay at the same length, three here.
            return titles.length;
        }
    }
}
