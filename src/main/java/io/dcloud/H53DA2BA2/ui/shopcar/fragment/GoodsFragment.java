/*
 * Hosts the goods management tab: a toolbar whose subtitle opens AddCarGoodsActivity, and three
 * pages for goods on sale, under review and taken down, switched through a MagicIndicator tab
 * strip bound to a ViewPager. The tabTitles array is read by both the navigator adapter and the
 * pager adapter. An RxBus CarViewPagerUpdate event rewrites one caption through setTabTitle, which
 * then rebuilds the strip. setTabTitle relies on setupTabs having already created commonNavigator.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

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

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CommodityContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CommodityPresenter;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.CarViewPagerUpdate;
import io.dcloud.H53DA2BA2.ui.shopcar.activity.AddCarGoodsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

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

import app.binding.RxBus;

public class GoodsFragment extends BaseFragment {
    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_toolbar_sub_title)
    TextView tv_toolbar_sub_title;
    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;
    private CommonNavigator commonNavigator;
    /**
     * Captions start with zero counts and are replaced whole by update events; their order must
     * match the page indexes in createTabFragment.
     */
    private String[] tabTitles = new String[]{"出售中(0)", "审核中(0)", "已下架(0)"};
    private List<ColorTransitionPagerTitleView> tabViews = new ArrayList<>();
    /**
     * Subscription handle captured in onSubscribe so onDestroy can dispose it.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_tab;
    }

    @Override
    protected void initView() {
        tv_toolbar_sub_title.setText("添加商品");
        tv_toolbar_title.setText("商品管理");
        // No back arrow, since this page is a tab root rather than a pushed screen.
        iv_toolbar_back.setVisibility(View.GONE);
        setupTabs();
    }

    @Override
    protected void initListener() {
        ViewClickHelper.setClickCallback(tv_toolbar_sub_title, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                openActivity(AddCarGoodsActivity.class);
            }
        });
        //刷新viewpageTitle
        RxBus.getDefault().toObservable(CarViewPagerUpdate.class).subscribe(new Observer<CarViewPagerUpdate>() {
            @Override
            public void onNext(CarViewPagerUpdate carViewPagerUpdate) {
                onViewPagerUpdate(carViewPagerUpdate);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            public void onViewPagerUpdate(CarViewPagerUpdate carViewPagerUpdate) {
                // The event carries the tab index and the complete caption text, counts included.
                setTabTitle(carViewPagerUpdate.getIndex(), carViewPagerUpdate.getText());
            }
        });
    }

    private void setupTabs() {
        commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the three titles across the full width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the array length, so the strip and the pager both show three
                // entries.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap switches the page; ViewPagerHelper.bind below keeps the strip
                        // following swipes as well.
                        menu_view_pager.setCurrentItem(index);
                    }
                });
                tabViews.add(simplePagerTitleView);
                return simplePagerTitleView;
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
        GoodsPagerAdapter adapter = new GoodsPagerAdapter(getChildFragmentManager());
        menu_view_pager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every created page alive from any position, so
        // switching tabs does not recreate them.
        menu_view_pager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
    }

    public void setTabTitle(int index, String title) {
        // index must be 0 to 2 or this throws ArrayIndexOutOfBoundsException. notifyDataSetChanged
        // makes the navigator ask getTitleView again, which picks up the new text from the array.
        tabTitles[index] = title;
        commonNavigator.notifyDataSetChanged();
    }

    /**
     * Builds each page through createTabFragment for the indexes the pager requests.
     */
    class GoodsPagerAdapter extends FragmentStatePagerAdapter {

        public GoodsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            return createTabFragment(i);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    public Fragment createTabFragment(int index) {
        BaseMvpFragment<CommodityContract.View2, CommodityPresenter> fragment = null;
        // Indexes outside 0 to 2 return null; the pager only asks for 0 to 2 because getCount is
        // the array length.
        switch (index) {
            case 0:    //出售中
                fragment = new CarCommoditySaleFragment();
                break;
            case 1:    //审核中
                fragment = new CarCommodityAuditingFragment();
                break;
            case 2:    //已下架
                fragment = new CarCommodityUndercarriageFragment();
                break;
            default:
                break;
        }
        return fragment;
    }


    public boolean isFullScreen() {
        // Returns exactly what GSYVideoManager.backFromWindowFull reports for this activity.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the case where onSubscribe never ran and against disposing twice.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
