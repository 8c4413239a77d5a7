/*
 * Shows account detail records in three tabs, with each tab a fragment in a ViewPager under a
 * MagicIndicator tab strip. initTabs builds the fragment list, then a CommonNavigator whose
 * adapter creates a coloured title per entry of titles plus a line indicator. ViewPagerHelper then
 * binds the strip and the pager so that tapping and swiping stay in step. The "userId" extra is
 * kept and returned by the public getAccountId.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.mine.ExpenditureDetailedFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.mine.IncomeDetailedFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.mine.WholeExpenditureFragment;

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
 * 收支明细
 */

public class IncomeAndExpenditureDetailedActivity extends BaseActivity {


    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;
    private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();
    private CommonNavigator navigator;
    /**
     * Both the navigator adapter and FragmentAdapter take the tab count from this array, so it
     * must stay as long as fragments or getItem goes out of bounds.
     */
    private String[] titles = {"全部", "转入", "转出"};
    private List<IBaseFragment> fragments;
    private String userId;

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

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        super.initExtras(savedInstanceState);
        // A missing "userId" key yields "", which getAccountId then returns.
        userId = savedInstanceState.getString("userId", "");
    }

    public String getAccountId() {
        return userId;
    }

    private void initTabs() {
        // Order matters: the fragment at index i is shown under titles[i].
        fragments = new ArrayList<>();
        fragments.add(new WholeExpenditureFragment());
        fragments.add(new ExpenditureDetailedFragment());
        fragments.add(new IncomeDetailedFragment());
        navigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the strip width instead of making it
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Falls back to zero tabs if titles were ever null.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title taps drive the pager; the opposite direction, pager to strip,
                        // comes from ViewPagerHelper.bind below.
                        menu_view_pager.setCurrentItem(index);
                    }
                });
                // Every created title view is appended here, one per getTitleView call.
                titleViews.add(colorTransitionPagerTitleView);
                return colorTransitionPagerTitleView;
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
        // The adapter must be set before bind so the strip follows an already populated pager.
        menu_view_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colours follow swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
    }


    /**
     * Serves the pre-built fragment instances by position.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the same instance from the list on each call rather than creating a new
            // fragment.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            // Uses titles, not fragments, for the count, which is why the two must match in
            // length.
            return titles.length;
        }
    }
}
