/*
 * Shows a three-tab screen in which a MagicIndicator tab strip and a ViewPager stay in sync; each
 * page is one of the fragments built by createFragment. initData sets the toolbar title and then
 * sets up the navigator. initMagicIndicator attaches the navigator to the indicator, gives the
 * pager an EquityPagerAdapter and links indicator and pager with ViewPagerHelper. Both the
 * navigator adapter and the pager adapter take the tab count from tabTitles, so adding a tab means
 * extending tabTitles and the switch in createFragment together.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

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
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.WanDaDiscountPayManageFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.WanDaVipCouponManageFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.WanDaVipSetMealManageFragment;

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
 * 会员权益
 */
public class WanDaVipEquityActivity extends BaseActivity {
    private CommonNavigator commonNavigator;
    /**
     * Index i here is both the tab label and the page position passed to createFragment, so the
     * entries must line up with switch cases 0 to 2.
     */
    private String[] tabTitles = {"优惠券", "单品/套餐", "买单打折"};
    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;
    private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wan_da_vip_equity;
    }

    @Override
    protected void initData() {
        setToolbarTitle("乐购&联盟会员折扣");
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title array gives an empty tab strip instead of a crash.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Titles fade from grey when unselected to the orange accent when selected, which
                // matches the indicator line colour set in getIndicator.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#969696"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                colorTransitionPagerTitleView.setText(tabTitles[position]);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menu_view_pager.setCurrentItem(position);
                    }
                });
                titleViews.add(colorTransitionPagerTitleView);
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(6);
                indicator.setColors(Color.parseColor("#FC5E2D"));
                // Wrap-content mode makes the underline only as wide as the title text, not the
                // whole tab cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });

        menu_magic_indicator.setNavigator(commonNavigator);
        menu_view_pager.setAdapter(new EquityPagerAdapter(getSupportFragmentManager()));
        // The binding passes the pager's scroll and selection events to the indicator, so swiping
        // moves the underline; the title click listeners cover the other direction.
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
        // With three pages, a limit of two keeps both other pages alive whichever page is
        // selected, so no page is torn down while switching tabs.
        menu_view_pager.setOffscreenPageLimit(2);
    }


    @Override
    protected void initListener() {

    }

    /**
     * Builds a new fragment on every call. A position other than 0, 1 or 2 matches no case and
     * yields null.
     */
    public Fragment createFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new WanDaVipCouponManageFragment();
                break;

            case 1:
                fragment = new WanDaVipSetMealManageFragment();
                break;

            case 2:
                fragment = new WanDaDiscountPayManageFragment();
                break;
        }
        return fragment;
    }

    class EquityPagerAdapter extends FragmentStatePagerAdapter {

        public EquityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Delegates to createFragment, so each page the pager asks for is a fresh instance.
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
