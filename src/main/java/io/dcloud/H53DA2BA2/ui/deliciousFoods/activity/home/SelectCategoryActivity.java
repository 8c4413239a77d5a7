/*
 * Shows a two-tab chooser for a shop's goods categories, first level then second level, over a
 * pager that can't be swiped. A MagicIndicator navigator draws the tab headers. Tapping a tab is
 * refused until a first-level id is set, and switching to the second tab asks its fragment to load
 * categories. Public getters and setters hold the first- and second-level ids, starting from
 * values passed in as extras.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseCustomScrollViewPager;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.OneLevelFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.TwoStageFragment;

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
* 店铺中选择商品分类
*/

public class SelectCategoryActivity extends BaseActivity {


    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    BaseCustomScrollViewPager menu_view_pager;

    private CommonNavigator commonNavigator;
    //两个选项的菜单
    private String[] titles = {"一级类目", "二级类目" };
    private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();
    //fragment的引用
    Fragment currentFragment= null;
    //二级分类ID
    private String twoStage;
    //店铺信息
    private ShopInfoResult shopInfo;
    //一级分类ID
    private String parentId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        twoStage = extras.getString("twostage");
        parentId = extras.getString("parentId");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.select_category;
    }

    @Override
    protected void initView() {

        setTitleText("选择商品类目");
        initIndicator();

        // Read before getShopCategory, which depends on it.
        shopInfo= ShopInfoManage.getInstance().getShopInfo();

        getShopCategory();//一级分类ID

    }


    /**
     * 获取店铺的一级类目
     */
    public String getShopCategory() {
        // With shopCate "a-b|c-d" the first "|" part is "a-b", and the text before its first "-"
        // is "a"; a null shop or an empty shopCate gives an empty string.
        String shopCate = "";
        if (shopInfo!=null && !TextUtils.isEmpty(shopInfo.getShopCate())) {
            // "|" is escaped because split takes a regular expression.
            String[] split = shopInfo.getShopCate().split("\\|");
            if (!TextUtils.isEmpty(split[0])) {
                shopCate = split[0].split("-")[0];
            }
        }else {
            return shopCate;
        }

        return shopCate;
    }

    /**
     *
     * @param oneLevelCategory 设置一级类目ID
     */
    public void setParentId(String oneLevelCategory) {
        this.parentId = oneLevelCategory;
    }

    /**
     * 获取一级类目ID
     */
    public String getParentId(){
        return parentId;
    }



    //初始化指示器和ViewPager
    private void initIndicator() {
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-safe count; adjust mode spreads the two headers across the width.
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
                        // Both tabs are blocked while no first-level id is set, the first tab
                        // included.
                        if (TextUtils.isEmpty(getParentId())) {
                            ToastUtils.show(mContext,"请先选择一级类目");
                            return;
                        }
                        selectTab(index);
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
                indicator.setMode(1);
                return indicator;
            }
        });
        menu_magic_indicator.setNavigator(commonNavigator);
        menu_view_pager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
        // Swiping is disabled so pages change only through selectTab, which keeps the first-level
        // check above.
        menu_view_pager.setScrollable(false);
    }


    /**
     * 切换到指定的页面
     *
     * @param index 页面下标
     */
    public void selectTab(int index) {

        // Indicator and pager are updated here by hand, since nothing else links them.
        menu_magic_indicator.onPageSelected(index);
        commonNavigator.notifyDataSetChanged();
        menu_view_pager.setCurrentItem(index);
        switch (index) {

            case 0:
                break;
            case 1:
                // instantiateItem returns the fragment the adapter already holds for position 1,
                // or makes one, so the call reaches the page being shown.
                Object page = menu_view_pager.getAdapter().instantiateItem(menu_view_pager, 1);
                if (page instanceof TwoStageFragment) {
                    ((TwoStageFragment) page).loadCategories();
                }
                break;
            default:
                break;
        }
    }


    public void setTwoStageId(String shopCate) {
        this.twoStage = shopCate;
    }

    public String getTwoStageId(){
        return twoStage;
    }


    /**
     * Builds a new fragment on each call; the adapter calls it when a page has no live instance.
     */
    public Fragment createFragment(int index) {
        switch (index) {


            case 0:
                currentFragment = new OneLevelFragment();
                break;

            case 1:
                currentFragment = new TwoStageFragment();
                break;
            default:
                break;
        }
        return currentFragment;
    }

    @Override
    protected void initListener() {

    }

    /**
     * As a state adapter, it may destroy off-screen pages and later rebuild them through
     * createFragment.
     */
    class CategoryPagerAdapter extends FragmentStatePagerAdapter {


        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }


}
