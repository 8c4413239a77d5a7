/*
 * Lets the user pick a business circle in two steps, shown as two tabs over a pager that cannot be
 * swiped. initView builds the tab strip and attaches a pager adapter whose pages come from
 * createFragment: a OneLevelShopZoomFragment, then a TwoLevelShopZoomFragment. It then reads the
 * current shop info from ShopInfoManage and computes the first shop category. Tab clicks go
 * through selectTab, which keeps the indicator, the titles and the pager in step. Every click is
 * refused with a toast while parentId is empty, and the shown code sets parentId only from the
 * bundle.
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
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.OneLevelShopZoomFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.TwoLevelShopZoomFragment;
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
 * 描述  选择商圈
 */
public class ChoosingBusinessCirclesActivity extends BaseActivity {


    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    BaseCustomScrollViewPager menu_view_pager;

    /**
     * Kept so that selectTab can refresh the titles after a tab change.
     */
    private CommonNavigator navigator;
    //类目标题
    private String[] categoryTitles = new String[] {"一级类目","二级类目"};
    //标题控件view集合
    private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();
    //最近创建的fragment
    Fragment currentFragment = null;
    /**
     * Read from the bundle key "twostage"; null when that key is absent.
     */
    private String twoStage;

    /**
     * Shop info read once in initView. getFirstShopCategory returns an empty string while this is
     * null.
     */
    private ShopInfoResult shopInfo;
    //一级类目id
    private String parentId;

    @Override
    protected int getLayoutId() {
        return R.layout.select_category;
    }

    @Override
    protected void initView() {
        setTitleText("选择商品圈");
        initNavigator();
        shopInfo = ShopInfoManage.getInstance().getShopInfo();
        getFirstShopCategory();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Missing keys leave twoStage or parentId null. A null or empty parentId keeps every tab
        // click locked.
        twoStage = savedInstanceState.getString("twostage");
        parentId = savedInstanceState.getString("parentId");
    }


    /**
     * 店铺分类中第一段的前缀，没有时返回空串
     */
    public String getFirstShopCategory() {
        // Takes the text before the first '|', then the part of it before the first '-'. For
        // example, "12-34|56-78" gives "12". A category that starts with '|' or '-' yields an
        // empty first piece, so the result is an empty string.
        if (shopInfo != null) {
            if (!TextUtils.isEmpty(shopInfo.getShopCate())) {
                String[] split = shopInfo.getShopCate().split("\\|");
                if (!TextUtils.isEmpty(split[0])) {
                    String[] split1 = split[0].split("-");
                    return split1[0];
                }
            }
        }
        return "";
    }

    /**
     * Read by each tab's click handler. A null or empty value blocks switching to any tab.
     */
    public String getParentId(){
        return parentId;
    }
    /**
     * 导航栏顶部
     */
    private void initNavigator() {
        // Adjust mode spreads the two titles evenly across the width of the strip.
        navigator = new CommonNavigator(mContext);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTitles == null ? 0 : categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                // position indexes categoryTitles, so the navigator's count and the array length
                // must stay equal.
                colorTransitionPagerTitleView.setText(categoryTitles[position]);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check covers both tabs. Without a parent id the user stays on
                        // whichever page is showing.
                        if (TextUtils.isEmpty(getParentId())){

                            ToastUtils.show(mContext,"请先选择一级类目");

                        }else{
                            selectTab(position);
                        }
                    }
                });
                // One view is added on every call, and nothing in this class removes entries.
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

        //viewpager滑动
        menu_view_pager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
        // With swiping off, the pager moves only through selectTab. The indicator is not bound to
        // the pager, so selectTab must update the indicator and the pager itself.
        menu_view_pager.setScrollable(false);
    }

    /**
     * @param position 默认为标题索引
     */
    public void selectTab(int position) {
        //指示器
        menu_magic_indicator.onPageSelected(position);
        //更新标题
        navigator.notifyDataSetChanged();
        //设置viewpager的current item
        menu_view_pager.setCurrentItem(position);

        // The page at position 1 is taken from the adapter, since currentFragment is whichever
        // fragment createFragment built last. It is only loaded when it is a TwoStageFragment.
        if (position == 1) {
            // instantiateItem hands back the page the adapter holds for position 1. If it has
            // none, it builds one through createFragment.
            Object page = menu_view_pager.getAdapter().instantiateItem(menu_view_pager, 1);
            if (page instanceof TwoStageFragment) {
                ((TwoStageFragment) page).loadCategories();
            }
        }


    }


    /**
     * Any position other than 0 or 1 returns the fragment from the previous call, or null if none
     * was made. The adapter's count of two keeps positions in range.
     */
    public Fragment createFragment(int position) {

        switch (position) {
            case 0:
                currentFragment = new OneLevelShopZoomFragment();
                break;
            case 1:
                currentFragment = new TwoLevelShopZoomFragment();
                break;
        }
        return currentFragment;
    }


    /**
     * viewpager的adapter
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
            // The page count follows categoryTitles, matching the navigator's count, so tab i
            // shows page i.
            return categoryTitles.length;
        }

    }
}
