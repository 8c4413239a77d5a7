/*
 * Shows one of two record fragments under a row of two tab titles, without a ViewPager. A
 * MagicIndicator navigator draws the titles and FragmentContainerHelper moves its selection, while
 * switchFragment hides or shows fragments in one transaction. initView calls addFragments, then
 * initNavigator, then selects index 0 without animation, so the fragment list is filled before
 * anything indexes it. Each tab click repeats that same pair of calls for its own index.
 * switchFragment records in customSelected whether a tab other than index 0 is showing. Three
 * title strings are kept only as fields with public getters and setters.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.helper.HeadBarUtils;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.ui.cosmetics.fragment.MyYJCustomRecordFragment;
import io.dcloud.H53DA2BA2.ui.cosmetics.fragment.MyYJMonthlyRecordFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 我的业绩
 */

public class MyAchievementsActivity extends BaseActivity {

    /**
     * Sets the tab count and order. Index i here must match index i of fragments, because one
     * click index drives both the title selection and switchFragment.
     */
    private String[] tabTitles = new String[]{"按月", "自定义"};
    /**
     * Keeps the selected index and forwards handlePageSelected to the attached indicator, in place
     * of a ViewPager page listener.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * Filled by addFragments. Calling it again would add two more entries, and switchFragment
     * would then walk four fragments by index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * False while index 0 is shown and true otherwise; only switchFragment writes it, through
     * setCustomSelected.
     */
    boolean customSelected;
    String title;
    String secondaryTitle;
    String tertiaryTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_myachievements;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setToolbarTitle("我的业绩");
        addFragments();
        initNavigator();
        // Passing false selects tab 0 without the smooth transition; clicks below use the
        // one-argument form instead.
        indicatorHelper.handlePageSelected(0, false);
        switchFragment(0);
    }

    @Override
    protected void initStatusBar() {
            HeadBarUtils.setHeadBarBackground(this, R.drawable.basic_head_shape_bg);
    }


    private CommonNavigator navigator;

    private void addFragments() {
        fragments.add(new MyYJMonthlyRecordFragment());
        fragments.add(new MyYJCustomRecordFragment());
    }

    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;


    /**
     * Shows the fragment at index. Each other fragment that is already added is
     * hidden. The chosen fragment is shown if already added, or is added into
     * fragment_achievements on first use, so each fragment is added at most once. index must be
     * within 0..size-1, or get throws IndexOutOfBoundsException.
     */
    private void switchFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (i != index) {
                Fragment fragment = fragments.get(i);
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment_achievements, fragment);
        }
        transaction.commit();
        // Example: index 0 gives false, and index 1 gives true.
        setCustomSelected(index == 0 ? false : true);
    }


    private void initNavigator() {
        navigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly over the indicator width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        indicatorHelper.handlePageSelected(index);
                        switchFragment(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected tab shows only through its title moving
                // between the normal and selected colors.
                return null;
            }
        });
        menu_magic_indicator.setNavigator(navigator);
        // Attaching after setNavigator lets later handlePageSelected calls update these title
        // views.
        indicatorHelper.attachMagicIndicator(menu_magic_indicator);
    }

    public boolean isCustomSelected() {
        return customSelected;
    }

    public void setCustomSelected(boolean customSelected) {
        this.customSelected = customSelected;
    }

    public String getPrimaryTitle() {
        return title;
    }

    /**
     * Sets the value that getPrimaryTitle returns.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public void setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    public String getTertiaryTitle() {
        return tertiaryTitle;
    }

    public void setTertiaryTitle(String tertiaryTitle) {
        this.tertiaryTitle = tertiaryTitle;
    }
}
