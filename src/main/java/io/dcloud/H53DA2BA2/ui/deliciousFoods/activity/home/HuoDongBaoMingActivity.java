/*
 * Shows an activity-center screen with two tabs, HDWholeFragment and HDParticipationFragment,
 * switched by a ViewPager. initViews builds both fragments and a CommonNavigator whose adapter
 * creates colored title views and a line indicator from tabTitles. It also builds a
 * FragmentStatePagerAdapter over the same fragments list, and ViewPagerHelper ties the indicator
 * to the pager's scrolling. Tabs are matched by index, so tabTitles and fragments must keep the
 * same length and order.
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
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.HDParticipationFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.HDWholeFragment;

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
 * 活动报名
 */
public class HuoDongBaoMingActivity extends BaseActivity {

  private CommonNavigator navigator;
  /**
   * Kept in the same order as tabTitles; the pager adapter reads it by position.
   */
  private List<IBaseFragment> fragments;
  @BindView(R.id.menu_magic_indicator)
  MagicIndicator menu_magic_indicator;
  @BindView(R.id.menu_view_pager)
  ViewPager menu_view_pager;
  private String[] tabTitles = {"全部","参与中"};
  /**
   * Each call to getTitleView appends one view here, so the list can hold more than two.
   */
  private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();
  @Override
  protected int getLayoutId() {
    return R.layout.activity_huo_dong_bao_ming;
  }

  @Override
  protected void initViews() {
    setToolbarTitle("活动中心");
    initViewPager();
  }
  private void initViewPager() {
    fragments = new ArrayList<>();
    fragments.add(new HDWholeFragment());
    fragments.add(new HDParticipationFragment());
    navigator = new CommonNavigator(context);
    navigator.setAdjustMode(true);
    navigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // Falls back to zero tabs when the titles array is null.
        return tabTitles == null ? 0 : tabTitles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int position) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        // normal color
        colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
        // selected color
        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
        colorTransitionPagerTitleView.setText(tabTitles[position]);
        colorTransitionPagerTitleView.setTextSize(14);
        // Clicking a title moves the pager to the same index; the position parameter is final so
        // that the listener can capture it.
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // 切换选项卡
            menu_view_pager.setCurrentItem(position);
          }
        });
        titleViews.add(colorTransitionPagerTitleView);
        return colorTransitionPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setLineHeight(6);
        linePagerIndicator.setColors(Color.parseColor("#FC5E2D"));
        linePagerIndicator.setMode(1);
        return linePagerIndicator;
      }
    });

    menu_magic_indicator.setNavigator(navigator);
    menu_view_pager.setAdapter(new HuoDongPagerAdapter(getSupportFragmentManager()));
    // Keeps the indicator in step with pager scrolling and page selection.
    ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
    // Opens on the second tab, "参与中", rather than on the first.
    menu_view_pager.setCurrentItem(1);
  }
  @Override
  protected void initListeners() {

  }

  /**
   * getCount uses tabTitles while getItem reads fragments, so the two must have equal length.
   */
  class HuoDongPagerAdapter extends FragmentStatePagerAdapter {
    public HuoDongPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
      return tabTitles.length;
    }
  }
}
