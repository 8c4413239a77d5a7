/*
 * A two-tab order-details screen: a MagicIndicator tab strip whose titles come from tabTitles
 * drives a ViewPager whose pages come from getFragment. initView sets the title and calls
 * initIndicator. initIndicator builds the navigator adapter, attaches it to the indicator, sets
 * the pager adapter, and then binds indicator and pager so that swipes and tab clicks stay in
 * step. Both the navigator count and the pager count come from tabTitles.length, so a new tab
 * needs both a title here and a matching case in getFragment.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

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
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.MarketOrderCustomDetailsFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.MarketOrderMonthlyDetailsFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 超市：
 *     订单明细
 */
public class MarketOrderDetailsActivity extends BaseActivity {

    /**
     * Index order matches the cases in getFragment: 0 builds the monthly fragment and 1 builds the
     * custom fragment.
     */
    private String[] tabTitles = new String[]{"按月","自定义"};

    //磁性指示器
    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;

    //适配viewPager
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;
    
    /**
     * Kept as a field but only read inside initIndicator.
     */
    private CommonNavigator commonNavigator;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_order_details;
    }

    @Override
    protected void initListener() {
        // Sets the same title that initView sets, so the title is correct whichever of the two
        // runs last.
        setTitleText("订单明细");
    }

    @Override
    protected void initView() {
        setTitleText("订单明细");

        // initIndicator dereferences menu_magic_indicator and menu_view_pager, so the views must
        // already be bound when initView runs.
        initIndicator();
    }

    private void initIndicator() {
        //磁性指示器
        commonNavigator = new CommonNavigator(context);
        // Adjust mode lets the tab titles share the strip width equally instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard yields zero tabs; the pager adapter's getCount has no such guard.
                return null == tabTitles ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                // The navigator asks only for indexes 0 to getCount()-1, so tabTitles[index] stays
                // in range.
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                colorTransitionPagerTitleView.setTextSize(13);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured as final, so each title moves the pager to its own
                        // page when tapped.
                        menu_view_pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(6.0F);
                linePagerIndicator.setColors(Color.parseColor("#FC5E2D"));
                linePagerIndicator.setMode(1);
                return linePagerIndicator;
            }
        });
        menu_magic_indicator.setNavigator(commonNavigator);
        //适配ViewPager和fragment
        menu_view_pager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // Called after both adapters are set, so page scroll and selection events reach the
        // indicator and move its line and title colours.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);

    }



    //ViewPager的适配器
    class OrderPagerAdapter extends FragmentStatePagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment instance, including when the state adapter recreates
            // a page after it was destroyed.
            return getFragment(position);
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getFragment that create a fragment.
            return tabTitles.length;
        }
    }

    /**
     * Holds the fragment built most recently, not the page on screen: the pager may build the
     * neighbouring page ahead of time.
     */
    Fragment currentFragment = null;
    public Fragment getFragment(int position){
        switch(position){
            case 0:
                currentFragment = new MarketOrderMonthlyDetailsFragment();
                break;
            case 1:
                currentFragment = new MarketOrderCustomDetailsFragment();
                break;
            // An out-of-range position leaves currentFragment unchanged, so it returns the last
            // fragment built, or null if none was built yet.
            default:
                break;
        }

        return currentFragment;
    }

}
