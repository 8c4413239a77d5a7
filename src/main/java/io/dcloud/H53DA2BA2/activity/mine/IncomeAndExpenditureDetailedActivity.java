/*
 * A two-tab detail screen. A MagicIndicator tab strip is tied to a ViewPager that holds an income
 * fragment and an expenditure fragment. The titles array fixes both the tab count and the page
 * count. The fragments list supplies pages by position, so the order of titles and the order of
 * fragments decide which title sits over which page. Tapping a title selects its page, and
 * ViewPagerHelper keeps the indicator following swipes.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.fragment.mine.ExpenditureDetailedFragment;
import io.dcloud.H53DA2BA2.fragment.mine.IncomeDetailedFragment;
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

public class IncomeAndExpenditureDetailedActivity extends BaseActivity {

    @BindView(R.id.menu_magic_indicator)
    MagicIndicator  menu_magic_indicator;

    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;

    private  CommonNavigator navigator;
    /**
     * Every title view built by the navigator adapter is appended here.
     */
    private  List<ColorTransitionPagerTitleView>  titleViews=new ArrayList<>();
    /**
     * Its length drives both the navigator's count and the pager adapter's count, so the fragments
     * list needs at least this many entries.
     */
    private  String[] titles=new String[]{"转出","转入"};
    /**
     * Index i is the page shown at pager position i.
     */
    private List<IBaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_and_expenditure_detailed;
    }

    @Override
    protected void initViews() {
        setTitleText("明细");
        initTabs();
    }

    private void initTabs(){
        fragments=new ArrayList<>();
        fragments.add(new IncomeDetailedFragment());
        fragments.add(new ExpenditureDetailedFragment());
        navigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the indicator's width instead of scrolling them.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles==null?0:titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView=new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#B1B1B1"));
                titleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                titleView.setText(titles[position]);
                titleView.setTextSize(14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menu_view_pager.setCurrentItem(position);
                    }
                });
                titleViews.add(titleView);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator=new LinePagerIndicator(context);
                // A line indicator in the same orange as the selected title text.
                indicator.setLineHeight(6);
                indicator.setColors(Color.parseColor("#FC5E2D"));
                indicator.setMode(1);
                return indicator;
            }
        });
        menu_magic_indicator.setNavigator(navigator);
        // FragmentStatePagerAdapter serves pages from the prebuilt fragments list through the
        // support fragment manager.
        menu_view_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        // Binding syncs the indicator with pager scrolling and selection, so swipes and taps stay
        // in step.
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
    }


    @Override
    protected void initData() {
    }

    /**
     * Returns the fragment already built for each position. With two titles and two fragments,
     * positions 0 and 1 both resolve.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // The list holds IBaseFragment, so each entry is cast to the support Fragment type
            // that the pager needs.
            return (Fragment)fragments.get(i);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

}
