/*
 * Shows the after-sales screen as five swipeable tabs, each an AfterSalesServiceFragment given a
 * state code, with a count badge over each tab title. initView builds the navigator and the pager.
 * onResume, and every AfterSalesNum event on RxBus, ask the presenter for counts. showOrdersNum
 * then matches each returned axis label against the tab titles to set the badges. badgeViews is
 * filled as the navigator asks for title views, and loadPage reads it by tab position. The bus
 * subscription is gathered in compositeDisposable and handed to RxBus.unregister in onDestroy.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.AfterSalesContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AfterSalesPresenter;
import io.dcloud.H53DA2BA2.bean.AfterSalesNum;
import io.dcloud.H53DA2BA2.bean.OrdersNumRs;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home.AfterSalesServiceFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import app.binding.RxBus;

/**
 * 售后管理
 */
public class AfterSalesServiceActivity extends BaseMvpActivity<AfterSalesContract.OrdersNumView, AfterSalesPresenter>
        implements AfterSalesContract.OrdersNumView {
    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager view_pager;
    private CommonNavigator commonNavigator;
    /**
     * titles and states are parallel arrays: tab i shows titles[i] and its fragment receives
     * states[i]. The title strings are also the keys matched against the server's axis labels in
     * showOrdersNum, so editing a title text stops its badge from updating.
     */
    private String[] titles = new String[]{"待审核", "待买家退货", "退款中", "退款成功","退款关闭"};
    private String[] states = new String[]{"0", "4", "5", "9","10"};
    private CompositeDisposable compositeDisposable;
    /**
     * Receives one badge TextView per title view created in getTitleView, in creation order;
     * loadPage indexes it by tab position, so it must hold an entry for every position loadPage is
     * called with.
     */
    private List<TextView> badgeViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_service;
    }

    @Override
    protected void initView() {
        setToolbarTitle("售后管理");
        initMagicIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests the badge counts every time the activity resumes. The 2 arrives in
        // showOrdersNum as orderType, which that method does not read.
        mPresenter.getOrdersNum(mPresenter.buildRequestMap(), 2);
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a badge container wrapping a colour-changing title. The badge starts
                // hidden and only loadPage makes it visible.
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#B1B1B1"));
                titleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                titleView.setText(titles[index]);
                titleView.setTextSize(14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view_pager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(titleView);
                TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                badgeView.setVisibility(View.GONE);
                badgeTitleView.setBadgeView(badgeView);
                // Negative offsets measured from the title content's right and top edges place the
                // badge over the corner of the title text.
                badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 8)));
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 7)));
                // Keeps the badge showing when its tab is selected instead of letting the library
                // clear it on selection.
                badgeTitleView.setAutoCancelBadge(false);
                // Collected here so showOrdersNum can reach the badge for a given tab through
                // loadPage.
                badgeViews.add(badgeView);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(6);
                indicator.setColors(Color.parseColor("#FC5E2D"));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        menu_magic_indicator.setNavigator(commonNavigator);
        // The ViewPager is bound to the navigator below, so swiping the pager and tapping a title
        // (which calls setCurrentItem) keep the two in step.
        view_pager.setAdapter(new AfterSalesPagerAdapter(getSupportFragmentManager()));
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(menu_magic_indicator, view_pager);
    }


    @Override
    public void onLoadState(int i) {

    }

    @Override
    protected void initListener() {
        compositeDisposable = new CompositeDisposable();
        // The event's contents are ignored; any AfterSalesNum posted on the bus simply triggers a
        // fresh count request. The raw Observer means onNext receives Object and must cast it.
        RxBus.getDefault().toObservable(AfterSalesNum.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                onAfterSalesNum((AfterSalesNum) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void onAfterSalesNum(AfterSalesNum AfterSalesNum) {
                // Guards against an event arriving when no presenter is attached.
                if (null != mPresenter) {
                    mPresenter.getOrdersNum(mPresenter.buildRequestMap(), 2);
                }
            }
        });
    }

    /**
     * For each tab title, scans every returned entry whose axis equals that title. Example: an
     * entry with axis equal to titles[1] and axisValue "120" parses to 120, which is over 99, so
     * loadPage(1, "99+") is called. An axisValue of "0" hides that badge. A title with no matching
     * entry keeps whatever badge state it already had. A failed response only shows its message as
     * a toast.
     */
    @Override
    public void showOrdersNum(OrdersNumRs rs, int orderType) {
        if (rs.isSuccess()) {
            List<OrdersNumRs> ordersNums = rs.getData();
            if (ordersNums != null) {
                for (int i = 0; i < titles.length; i++) {
                    String title = titles[i];
                    for (int j = 0; j < ordersNums.size(); j++) {
                        String num = ordersNums.get(j).getAxisValue();
                        String sendType = ordersNums.get(j).getAxis();
                        int number = StringUtils.toInt(num);
                        if (title.equals(sendType)) {
                            // Only the displayed text is capped. The comparison uses the parsed
                            // number, and values of 99 or less pass through as the original
                            // string.
                            num = number > 99 ? "99+" : num;
                            loadPage(i, num);
                        }
                    }
                }
            }
        } else {
            showToast(rs.getMessage());
        }
    }

    /**
     * Shows num on the badge at position unless num is null, empty or exactly "0", in which case
     * the badge is hidden.
     */
    public void loadPage(int position, String num) {
        if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
            badgeViews.get(position).setText(num);
            badgeViews.get(position).setVisibility(View.VISIBLE);
        } else {
            badgeViews.get(position).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription collected in initListener so later events no longer
        // reach this destroyed activity.
        RxBus.unregister(compositeDisposable);
    }

    /**
     * Builds a fresh AfterSalesServiceFragment per position and passes states[position] under the
     * "states" argument key. The page count comes from titles, so states must be at least as long
     * as titles.
     */
    class AfterSalesPagerAdapter extends FragmentStatePagerAdapter {
        public AfterSalesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AfterSalesServiceFragment fragment = AfterSalesServiceFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("states", states[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
