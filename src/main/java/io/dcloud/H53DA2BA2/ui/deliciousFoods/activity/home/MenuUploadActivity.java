/*
 * Shows a menu screen with two tabs, InTheSaleFragment and PullOffShelvesFragment, in a ViewPager
 * under a MagicIndicator. A toolbar sub-title opens an add-dish screen. The title and page_type
 * come from the bundle and must be read before initViews uses them. Tab labels live in the mutable
 * tabTitles array: updateTabTitle overwrites one and asks the navigator to rebuild its title views
 * from the array, and getPageType exposes the page flag to other code.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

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
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.InTheSaleFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.PullOffShelvesFragment;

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
   * Counts start at zero and are replaced through updateTabTitle; the pager's getCount also reads
   * this array's length.
   */
  private String[] tabTitles = {"出售中（0）", "已下架（0）"};
  private List<IBaseFragment> fragments;
  private CommonNavigator navigator;
  /**
   * Grows by one each time the navigator builds a title view, so it can hold more than two views.
   */
  private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();
  private String title;
  private String pageType;
  private TextView subTitleView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_menu_upload;
  }

  @Override
  protected void readBundleArgs(Bundle bundleArgs) {
    // Missing keys default to empty strings rather than null.
    title = bundleArgs.getString("title", "");
    // 页面标识
    pageType = bundleArgs.getString("page_type", "");
  }

  @Override
  protected void initViews() {
    setToolbarTitle(title);
    // The sub-title view is looked up directly because it is not among this class's bound fields.
    subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
    subTitleView.setText(R.string.add_dishes);
    subTitleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 添加菜品
        if("0".equals(pageType)){
          openActivity(ReleaseTheDishesActivity.class);
        }else{
          openActivity(TimeLimitSecKillActivity.class);
        }
      }
    });
    setupTabs();
  }

  private void setupTabs() {
    // Fragment order matches tabTitles, because both the navigator and the pager index by
    // position.
    fragments = new ArrayList<>();
    fragments.add(new InTheSaleFragment());
    fragments.add(new PullOffShelvesFragment());
    navigator = new CommonNavigator(context);
    navigator.setAdjustMode(true);
    navigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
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
    menu_view_pager.setAdapter(new MenuPagerAdapter(getSupportFragmentManager()));
    // Keeps the indicator in step with pager scrolling and page selection.
    ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
  }


  @Override
  protected void initListeners() {

  }

  /**
   * Returns the page_type read from the bundle, or an empty string when the key was absent.
   */
  public String getPageType() {
    return pageType;
  }

  class MenuPagerAdapter extends FragmentStatePagerAdapter {
    public MenuPagerAdapter(FragmentManager fm) {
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

  /**
   * index must be 0 or 1, the two tab slots. For example, updateTabTitle(0, "出售中（3）") relabels the
   * first tab, and notifyDataSetChanged makes the navigator fetch its titles again through
   * getTitleView. Call it only after setupTabs, because navigator is null before that.
   */
  public void updateTabTitle(int index, String tabTitle) {
    tabTitles[index] = tabTitle;
    navigator.notifyDataSetChanged();
  }
}
