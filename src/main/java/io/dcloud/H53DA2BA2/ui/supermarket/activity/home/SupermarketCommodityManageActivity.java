/*
 * Builds a four-tab goods management screen: a MagicIndicator tab strip on top of a ViewPager
 * whose pages are fragments, one per entry in titles. initView builds the navigator, the pager
 * adapter and the pager listener together, and initListener sets the title and the toolbar click
 * handlers. The toolbar shows either the search icon or the right-hand text view, switched by
 * setToolbarMode. A tap on the right view and every page selection both return the toolbar to
 * search mode and post UpdateGoodsUi on RxBus. Pager pages are created on demand by fragmentAt,
 * which records the latest one in currentFragment.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsUi;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.SupermarkGoodsSaleFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.SupermarkLowerShelfFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.SupermarkRejectFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.SupermarkUnderReviewFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.binding.RxBus;

/**
 * 商品管理界面
 */
public class SupermarketCommodityManageActivity extends BaseActivity {

    /**
     * ButterKnife fills these four fields from the layout by id, so each id must exist in
     * activity_supermarket_commodity_manage with a matching view type.
     */
    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;
    @BindView(R.id.iv_toolbar_search)
    ImageView iv_toolbar_search;
    @BindView(R.id.iv_toolbar_right)
    TextView iv_toolbar_right;

    /**
     * Held in a field so onDestroy can drop the reference.
     */
    private CommonNavigator commonNavigator;
    //标题
    private String[] titles = new String[]{"出售中", "审核中", "已驳回", "已下架"};
    /**
     * Every title view the navigator adapter builds through getTitleView is appended here, in
     * creation order.
     */
    private List<SimplePagerTitleView> titleViews = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supermarket_commodity_manage;
    }

    @Override
    protected void initView() {
        // Sets up the navigator, the pager adapter and the pager listener in one pass, so the
        // bound views must already be set by this point.
        initMagicIndicator();
    }

    @Override
    protected void initListener() {
        setTitleText("商品管理");
        iv_toolbar_search.setImageResource(R.mipmap.icon_search);
        // The search icon opens SupermarketCommoditySearchActivity.
        iv_toolbar_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SupermarketCommoditySearchActivity.class);
            }
        });

        // Tapping the right view does the same as a page change: the toolbar goes back to search
        // mode and subscribers get an UpdateGoodsUi event.
        iv_toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToolbarMode(true);
                RxBus.getInstance().post(new UpdateGoodsUi());
            }
        });
    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the four titles over the strip width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, and a null array gives an empty strip.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(13);
                // A title click only moves the pager. The indicator then follows through the
                // listener that bindIndicatorToPager registers.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu_view_pager.setCurrentItem(index);
                    }
                });
                titleViews.add(colorTransitionPagerTitleView);
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is 6 px high and uses the same orange as the selected title text.
                linePagerIndicator.setLineHeight(6);
                linePagerIndicator.setColors(Color.parseColor("#FC5E2D"));
                linePagerIndicator.setMode(1);
                return linePagerIndicator;
            }
        });
        // The navigator is attached before the pager is bound, so the first pager callbacks reach
        // a ready indicator.
        menu_magic_indicator.setNavigator(commonNavigator);
        menu_view_pager.setAdapter(new SupermarketCommodityPagerAdapter(getSupportFragmentManager()));
        bindIndicatorToPager(menu_magic_indicator, menu_view_pager);
    }

    /**
     * Registers a listener on the pager that passes its callbacks on to the indicator. The onPageSelected
     * callback also resets the toolbar to search mode and posts UpdateGoodsUi, so each page change
     * is announced to subscribers.
     */
    public void bindIndicatorToPager(final MagicIndicator indicator, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                indicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                indicator.onPageSelected(i);
                setToolbarMode(true);
                RxBus.getInstance().post(new UpdateGoodsUi());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                indicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * With true, only the search icon shows. With false, only the right text view shows. Exactly
     * one of the two is visible after any call.
     */
    public void setToolbarMode(boolean mode) {
        if (mode) {
            //搜索图标
            iv_toolbar_search.setVisibility(View.VISIBLE);
            iv_toolbar_right.setVisibility(View.GONE);
        } else {
            //管理类型
            iv_toolbar_search.setVisibility(View.GONE);
            iv_toolbar_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public pass-through to BaseActivity's setTitleText, so code outside this class can change
     * the title.
     */
    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    /**
     * The pager calls getItem whenever it needs a page, and each call builds a new fragment
     * through fragmentAt. getCount is tied to titles, so its four positions match the four tab
     * titles.
     */
    class SupermarketCommodityPagerAdapter extends FragmentStatePagerAdapter {
        public SupermarketCommodityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getBaseFragment(position);
        }

        public BaseFragment getBaseFragment(int position) {
            return fragmentAt(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    /**
     * Holds the fragment fragmentAt built most recently. Because the pager also builds
     * neighbouring pages, this may not be the visible one.
     */
    BaseFragment currentFragment = null;

    /**
     * Positions 0 to 3 map to on sale, under review, rejected and off shelf, in the same order as
     * titles. Any other position leaves currentFragment unchanged and returns it, which is null
     * before the first call.
     */
    public BaseFragment fragmentAt(int position) {
            switch (position) {
                case 0:
                    currentFragment = new SupermarkGoodsSaleFragment();//出售中
                    break;
                case 1:
                    currentFragment = new SupermarkUnderReviewFragment();//审核中
                    break;
                case 2:
                    currentFragment = new SupermarkRejectFragment();//已驳回
                    break;
                case 3:
                    currentFragment = new SupermarkLowerShelfFragment();//已下架
                    break;
            }
        return currentFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fragment and navigator references after the base teardown.
        currentFragment = null;
        commonNavigator = null;
    }
}
