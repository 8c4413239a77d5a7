/*
 * Shows a two-tab screen with a fixed title, keeping its tab strip and its swipe pager in step.
 * initData builds the two page fragments and the tab strip, hands the same fragment list to a
 * pager adapter, and then binds the strip to the pager. After that, both a tap on a title and a
 * swipe change the page and the highlight. Tab i always shows fragment i, and both counts come
 * from titles.length.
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
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.XQFreshParticipationFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.XQFreshWholeFragment;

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

    private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();
    /**
     * Tab labels. Their count sets both the strip size and the pager size, so it must match the
     * number of fragments added in setupMagicIndicator.
     */
    private String[] titles = new String[]{"全部", "参与中"};
    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;
    private CommonNavigator navigator;
    private List<IBaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        // The layout must contain menu_magic_indicator and menu_view_pager, because the binding
        // looks both up as required views.
        return R.layout.activity_menu_upload;
    }

    @Override
    protected void initData() {
        setTitleText("精选市集");
        setupMagicIndicator();

    }

    private void setupMagicIndicator() {
        fragments = new ArrayList<>();
        fragments.add(new XQFreshWholeFragment());
        fragments.add(new XQFreshParticipationFragment());

        navigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly over the strip's full width instead of letting the
        // strip scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(14);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping the second title moves the pager
                        // to page 1.
                        menu_view_pager.setCurrentItem(index);
                    }
                });
                titleViews.add(simplePagerTitleView);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(6);
                indicator.setColors(Color.parseColor("#FC5E2D"));
                // The underline takes the width of the title text rather than the whole tab slot.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        menu_magic_indicator.setNavigator(navigator);

        menu_view_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        // Binding after both sides have their adapters lets page scrolls drive the indicator's
        // position and the title color transitions.
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
    }

    class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupMagicIndicator, cast from the interface type.
            // Each element must be an android Fragment subclass, or this cast fails.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            // Uses the title count, so two titles and two fragments give positions 0 and 1. A
            // title without a matching fragment would make getItem throw
            // IndexOutOfBoundsException.
            return titles.length;
        }

    }

    @Override
    protected void initEvent() {

    }
}
