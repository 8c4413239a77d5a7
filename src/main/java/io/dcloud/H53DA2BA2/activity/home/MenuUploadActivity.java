/*
 * Shows a two-tab screen whose tab labels come from the titles array and whose pages are an
 * InTheSaleFragment and a PullOffShelvesFragment in a ViewPager. parseExtras stores the "title"
 * and "page_type" extras. initViews sets the toolbar, makes the sub-title open one of two
 * activities depending on pageType, and then builds the tabs. initTabs joins a
 * CommonNavigator-driven MagicIndicator to the pager so tab taps and swipes stay in step.
 * getPageType exposes pageType, and updateTabTitle rewrites an entry of the titles array that both
 * the navigator adapter and the pager adapter read.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.fragment.home.InTheSaleFragment;
import io.dcloud.H53DA2BA2.fragment.home.PullOffShelvesFragment;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 菜单上传
 */

public class MenuUploadActivity extends BaseActivity {

    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;
    /**
     * Toolbar title from the "title" extra; it is empty when the extra is missing.
     */
    private String title;
    /**
     * Only the exact value "0" makes the sub-title open ReleaseTheDishesActivity; every other
     * value, including the empty default, opens TimeLimitSecKillActivity.
     */
    private String pageType;
    private List<IBaseFragment> fragments;

    private TextView subTitleView;
    private CommonNavigator navigator;
    /**
     * Every title view the navigator adapter creates is appended here.
     */
    private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();
    /**
     * Its length (two) fixes both the tab count and the page count. Each position indexes both
     * this array and fragments, so the two must keep the same size.
     */
    private String[] titles = new String[]{"出售中（0）", "已下架（0）"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_upload;
    }

    @Override
    protected void parseExtras(Bundle bundle) {
        // The empty-string defaults mean a missing extra yields "" rather than null, and the
        // pageType check then takes the else branch.
        title = bundle.getString("title", "");
        pageType = bundle.getString("page_type", "");
    }

    @Override
    protected void initViews() {
        setTitleText(title);

        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText(R.string.add_dishes);
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageType is read at click time, not when the listener is set.
                if ("0".equals(pageType)) {
                    jumpTo(ReleaseTheDishesActivity.class);
                }else {// 其他：限时秒杀
                    jumpTo(TimeLimitSecKillActivity.class);
                }

            }
        });
        // Tabs are built last and use the bound menu_magic_indicator and menu_view_pager fields,
        // which must already be set.
        initTabs();
    }

    @Override
    protected void initListener() {

    }

    /**
     * The fragment list is built first because the pager adapter reads it by position. The
     * navigator is then configured, attached to the indicator, and the indicator is bound to the
     * pager.
     */
    private void initTabs() {
        fragments = new ArrayList<>();
        fragments.add(new InTheSaleFragment());
        fragments.add(new PullOffShelvesFragment());

        navigator = new CommonNavigator(context);
        // Adjust mode makes the titles share the navigator's width instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int a() {
                // Tab count follows titles.length, which is 2 here; a null array would give zero
                // tabs.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView a(Context context, final int position) {
                // Each title fades between a normal color and a selected color; the selected color
                // matches the indicator line.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#B1B1B1"));
                titleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                titleView.setText(titles[position]);
                titleView.setTextSize(14);
                // position is final so the listener captures it. Tapping tab 1 calls
                // setCurrentItem(1), and the indicator follows through the ViewPagerHelper
                // binding.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu_view_pager.setCurrentItem(position);
                    }
                });
                titleViews.add(titleView);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 6 high and uses the same color as the selected title.
                indicator.setLineHeight(6.0f);
                indicator.setColors(Color.parseColor("#FC5E2D"));
                indicator.setMode(1);
                return indicator;
            }
        });

        menu_magic_indicator.setNavigator(navigator);
        menu_view_pager.setAdapter(new MenuPagerAdapter(f()));
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so swipes animate the titles and the line.
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
    }

    public String getPageType() {
        return pageType;
    }

    /**
     * index must be 0 or 1, and any other value throws ArrayIndexOutOfBoundsException. For
     * example, updateTabTitle(0, "出售中（5）") replaces the first label, and then navigator.c() is
     * called.
     */
    public void updateTabTitle(int index, String title) {
        titles[index] = title;
        navigator.c();
    }

    /**
     * Returns the pre-built fragment for each position. Its count comes from titles.length, so the
     * page count always equals the tab count.
     */
    class MenuPagerAdapter extends FragmentStatePagerAdapter {
        public MenuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment a(int position) {
            // The cast requires each entry of fragments to be a support Fragment.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int b() {
            return titles.length;
        }
    }
}
