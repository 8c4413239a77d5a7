/*
 * Shows the shop's goods in three tabs, with a button that opens AddGoodsActivity. initNavigator
 * builds the tab strip from the titles array and gives the pager an adapter whose pages come from
 * createFragment. It then binds the strip and the pager with ViewPagerHelper, so swipes and tab
 * clicks stay in step. Tab labels start with zero counts and change only through updateTabTitle,
 * which rewrites an entry of titles and has the navigator rebuild its title views.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CommodityContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CommodityPresenter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.CommodityAuditingFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.CommoditySaleFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.CommodityUndercarriageFragment;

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
 * 描述 商品管理
 */
public class CommodityManageActivity extends BaseActivity {
    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;
    @BindView(R.id.add_goods)
    TextView add_goods;

    /**
     * Kept so that updateTabTitle can make the strip re-read titles.
     */
    private CommonNavigator navigator;
    //商品标题
    private String[] titles = new String[] {"出售中(0)","审核中(0)","已下架(0)"};
    //标题控件view集合
    private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_manage;
    }

    @Override
    protected void initView() {
        setTitleText("商品管理");
        add_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AddGoodsActivity.class);
            }
        });
        initNavigator();
    }

    @Override
    protected void initData() {

    }

    /**
     * 导航栏顶部
     */
    private void initNavigator() {
        navigator = new CommonNavigator(mContext);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                // Each title is read from the array when its view is built. This is how the new
                // text from updateTabTitle reaches the screen after notifyDataSetChanged.
                colorTransitionPagerTitleView.setText(titles[position]);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the pager is moved here. ViewPagerHelper.bind passes the page
                        // change on to the indicator.
                        menu_view_pager.setCurrentItem(position);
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
        menu_view_pager.setAdapter(new CommodityPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 with three pages keeps all three fragments alive once they are created, so
        // switching tabs does not rebuild them.
        menu_view_pager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
    }

    /**
     *
     * @param position 默认为标题索引
     * @param name 标题展示名字
     */
    public void updateTabTitle(int position,String name) {
        //更新标题
        titles[position] = name;
        // position must be 0 to 2, or the array write throws; for example, updateTabTitle(1,
        // "审核中(3)") relabels the middle tab. Only the strip is redrawn, and the pager's pages are
        // left as they are.
        navigator.notifyDataSetChanged();
    }


    /**
     * viewpager的adapter
     */
    class CommodityPagerAdapter extends FragmentStatePagerAdapter {
        public CommodityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            // The count follows titles.length, matching the navigator, so there are three pages.
            return titles.length;
        }
    }

    public Fragment createFragment(int position) {
        // Typed as the shared MVP fragment base, so every page built here uses
        // CommodityContract.View2 and CommodityPresenter. A position outside 0 to 2 returns null.
        BaseMvpFragment<CommodityContract.View2, CommodityPresenter> baseMvpFragment = null;
        switch (position) {
            case 0:
                baseMvpFragment = new CommoditySaleFragment();
                break;
            case 1:
                baseMvpFragment = new CommodityAuditingFragment();
                break;
            case 2:
                baseMvpFragment = new CommodityUndercarriageFragment();
                break;
        }
        return baseMvpFragment;
    }
}
