/*
 * Builds a two-tab screen: a MagicIndicator title strip above a ViewPager of two fragments, with
 * the strip and the pager kept in step. initViews sets the header title, then initTabsAndPager
 * creates the fragment list, a CommonNavigator whose adapter makes the colored titles and an
 * underline indicator, and a FragmentStatePagerAdapter over the same fragments. Both adapters take
 * their count from tabTitles, so titles and fragments must stay equal in length and matched by
 * position.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.fragment.home.XQFreshParticipationFragment;
import io.dcloud.H53DA2BA2.fragment.home.XQFreshWholeFragment;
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

public class XQFreshActivity extends BaseActivity {

    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;

    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;

    private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();
    /**
     * Entry i labels fragments.get(i). A title added here without a matching fragment makes
     * getItem throw IndexOutOfBoundsException when that page is requested.
     */
    private String[] tabTitles = new String[]{"全部", "参与中"};
    private List<IBaseFragment> fragments;
    private CommonNavigator navigator;

    @Override
    protected void initViews() {
        setTitleText("享7生鲜");
        initTabsAndPager();
    }

    /**
     * The navigator must be attached to the indicator and the pager adapter set before
     * ViewPagerHelper.bind. Binding then forwards the pager's scroll and selection events to the
     * indicator.
     */
    private void initTabsAndPager() {
        fragments = new ArrayList<>();
        fragments.add(new XQFreshWholeFragment());
        fragments.add(new XQFreshParticipationFragment());

        navigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title blends from the normal gray to the selected orange as its page scrolls
                // into view.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping the second title moves the pager
                        // to page 1.
                        menu_view_pager.setCurrentItem(index);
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
                // In wrap-content mode the underline width follows the selected title's text width
                // rather than the full tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);

                return indicator;
            }
        });

        menu_magic_indicator.setNavigator(navigator);
        menu_view_pager.setAdapter(new FragmentPageAdapter(getSupportFragmentManager()));
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
    }


    /**
     * The state adapter may destroy and later restore off-screen pages. getItem hands back the
     * instances already built in fragments rather than creating new ones.
     */
    class FragmentPageAdapter extends FragmentStatePagerAdapter {

        public FragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The list is typed as IBaseFragment, so each element must also be a support Fragment
            // or this cast throws ClassCastException.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_upload;
    }

    @Override
    protected void initData() {

    }
}
