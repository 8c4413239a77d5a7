/*
 * Shows the shop's order-processing screen: a tab strip of five order states above a pager of
 * order-list fragments, with a count badge on each tab. initView builds the list fragments and the
 * tab navigator, and initEvent subscribes to pending-order events. Each event, and each re-show of
 * the fragment, asks the presenter for per-state counts, which come back through
 * onOrderStateLoaded to fill the badges. Tab position ties together titles, orderTypes, fragments
 * and badgeViews, so these must keep the same order and length. index and goneBack, from the
 * arguments or setCurrentPage, pick the starting tab and whether the back button shows.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.MarketOrderContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ZSMarketOrderPresenter;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;
import io.dcloud.H53DA2BA2.bean.UpdatePendingOrder;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketOrderSearchActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.MarketOrderListFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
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

public class MarketOderOrderProcessingFragment extends BaseMvpFragment<MarketOrderContract.View, ZSMarketOrderPresenter>
        implements MarketOrderContract.View {


    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;
    @BindView(R.id.iv_toolbar_search)
    ImageView iv_toolbar_search;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;

    private CommonNavigator commonNavigator;

    /**
     * Tab labels; their length sets the tab count for both the navigator and the pager adapter.
     */
    private String[] titles = {"待接单", "待发货", "待收货", "已完成", "已取消"};

    /**
     * Badge text views in tab order, filled as the navigator builds each title; setBadgeText looks
     * them up by tab position.
     */
    private List<TextView> badgeViews = new ArrayList<>();

    /**
     * Order-type codes passed to each list fragment as "order_type", one per tab position.
     */
    private String[] orderTypes = {"1", "3", "5", "7", "9"};

    private List<MarketOrderListFragment> fragments = new ArrayList<>();

    /**
     * The first list fragment, kept in its own field so it can be told to refresh its
     * automatic-order state.
     */
    private MarketOrderListFragment orderListFragment;

    private String shopId;

    /**
     * -1 means no tab was requested, and initMagicIndicator then leaves the pager on its default
     * page.
     */
    private int index = -1;
    /**
     * true hides the back button and lets onHiddenChanged reload the counts.
     */
    private boolean goneBack = true;

    private CompositeDisposable compositeDisposable;

    private int count = 0;

    @Override protected void getBundleExtras(Bundle arg) {
        super.getBundleExtras(arg);
        // Bundle.getInt returns 0 when the key is absent, so arguments without "index" select the
        // first tab instead of keeping -1. Likewise, a missing "gone_back" gives false and shows
        // the back button.
        index = arg.getInt("index");
        goneBack = arg.getBoolean("gone_back");
    }

    /**
     * 设置当前页
     *
     * @param currentIndex : index
     * @param gone : gone_back
     */
    public void setCurrentPage(int currentIndex, boolean gone) {
        // This only stores the values. They affect the back button and the starting tab only if
        // set before initView, and they also affect later onHiddenChanged calls.
        this.index = currentIndex;
        this.goneBack = gone;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_market_order_processing;
    }

    @Override protected void initView() {
        tv_toolbar_title.setText("订单处理");
        iv_toolbar_back.setVisibility(goneBack ? View.GONE : View.VISIBLE);
        iv_toolbar_search.setImageResource(R.mipmap.icon_search);
        iv_toolbar_search.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                openActivity(SupermarketOrderSearchActivity.class);
            }
        });
        // shopId is read once here and reused for every count request.
        shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();
        // The fragments list must be filled before initMagicIndicator sets the pager adapter that
        // reads it.
        initFragments();
        initMagicIndicator();
    }

    @Override protected void initEvent() {

        compositeDisposable = new CompositeDisposable();
        // Every UpdatePendingOrder posted on the bus triggers a fresh count request. The
        // subscription's disposable is collected in compositeDisposable so that onDestroy can
        // release it.
        RxBus.getDefault().toObservable(UpdatePendingOrder.class).subscribe(new Observer() {
            @Override public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override public void onNext(Object value) {
                UpdatePendingOrder event = (UpdatePendingOrder) value;
                onPendingOrderUpdated(event);
            }

            public void onPendingOrderUpdated(UpdatePendingOrder event) {
                // Request code 2 is passed through to onOrderStateLoaded, which does not read it.
                presenter.requestOrderStateNum(presenter.buildOrderStateParams(shopId), 2);
            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onComplete() {

            }
        });

        iv_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Counts are reloaded only when the fragment becomes visible again while running with the
        // back button hidden.
        if (goneBack && !hidden) {
            presenter.requestOrderStateNum(presenter.buildOrderStateParams(shopId), 2);
        }
    }

    private void initFragments() {
        orderListFragment = new MarketOrderListFragment();
        MarketOrderListFragment newOrderListFragment = new MarketOrderListFragment();
        MarketOrderListFragment completedOrderListFragment = new MarketOrderListFragment();
        MarketOrderListFragment receiptOrderListFragment = new MarketOrderListFragment();
        MarketOrderListFragment cancelledOrderListFrgment = new MarketOrderListFragment();
        fragments.add(orderListFragment);
        fragments.add(newOrderListFragment);
        fragments.add(completedOrderListFragment);
        fragments.add(receiptOrderListFragment);
        fragments.add(cancelledOrderListFrgment);
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            // Each call builds the badge title for tab index and appends its badge text view to
            // badgeViews, so the list order follows the order of these calls.
            @Override public IPagerTitleView getTitleView(Context context, final int index) {

                final BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(
                        context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(
                        context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Tapping a title switches the pager, and the indicator follows through
                        // ViewPagerHelper.bind.
                        menu_view_pager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                // The layout is inflated without a parent, and its root is cast straight to
                // TextView, so the badge layout's root must be a TextView.
                View customlayout = LayoutInflater.from(context)
                        .inflate(R.layout.simple_count_badge_layout, null);

                TextView textView = (TextView) customlayout;
                textView.setText("0");

                badgePagerTitleView.setBadgeView(customlayout);

                // Places the badge 10dp back from the title content's right edge and, through the
                // Y rule below, 8dp back from its top edge.
                BadgeRule badgeRule = new BadgeRule(
                        BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 10));
                badgePagerTitleView.setXBadgeRule(badgeRule);

                BadgeRule badgeRule1 = new BadgeRule(
                        BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 8));
                badgePagerTitleView.setYBadgeRule(badgeRule1);

                // false keeps the badge showing when its tab is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
                badgeViews.add(textView);
                return badgePagerTitleView;
            }

            @Override public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(6);
                indicator.setColors(Color.parseColor("#FC5E2D"));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        menu_magic_indicator.setNavigator(commonNavigator);
        menu_view_pager.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
        // Keeps two pages on each side of the current one alive.
        menu_view_pager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
        // Badges start hidden, and onOrderStateLoaded later shows those with a non-zero count.
        hideBadges();
        if (index != -1) menu_view_pager.setCurrentItem(index);
    }

    private void hideBadges() {
        for (int i = 0; i < badgeViews.size(); i++) {
            badgeViews.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Empty text or "0" hides the badge; any other text is shown as given. index must be below
     * badgeViews.size(), or get throws.
     */
    public void setBadgeText(int index, String text) {
        if (TextUtils.isEmpty(text) || "0".equals(text)) {
            badgeViews.get(index).setVisibility(View.GONE);
            return;
        }
        badgeViews.get(index).setText(text);
        badgeViews.get(index).setVisibility(View.VISIBLE);
    }


    public Fragment createFragment(int position) {
        // Returns the instance already stored for this position and sets its "order_type" argument
        // each time the adapter asks for it.
        MarketOrderListFragment orderListFragment = fragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("order_type", orderTypes[position]);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    /**
     * Runs on the child fragment manager, so the list pages belong to this fragment.
     */
    class OrderPagerAdapter extends FragmentStatePagerAdapter {

        public OrderPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override public int getCount() {
            return titles.length;
        }
    }

    /**
     * Counts map to tabs in this order: pendingReceipt to 0, sendOutGoods to 1, toBeWrittenOff to
     * 2, writtenOff to 3 and cancelled to 4.
     */
    @Override public void onOrderStateLoaded(OrderStateNumRs rsData, int requestCode) {
        if (rsData.isSuccess()) {
            OrderStateNumRs data = rsData.getData();
            String toBeAuthorized = data.getToBeWrittenOff();
            String cancelled = data.getCancelled();
            String authorized = data.getWrittenOff();
            String pendingReceipt = data.getPendingReceipt();
            String sendOutGoods = data.getSendOutGoods();

            String isAutomaticOrder = data.getIsAutomaticOrder();
            // The automatic-order flag is stored on the shared shop info before the first list
            // fragment refreshes from it.
            MarketShopInfoManger.getInstance().getShopInfo().setIsAutomaticOrder(isAutomaticOrder);
            orderListFragment.refreshAutoOrderState();

            // counts above 99 are shown as "99+"
            int neworderNum = StringUtils.toInt(pendingReceipt);
            int receiptOrderNum = StringUtils.toInt(sendOutGoods);
            int authorizedOrderNum = StringUtils.toInt(toBeAuthorized);
            int completedOrderNum = StringUtils.toInt(authorized);
            int cancelledOrderNum = StringUtils.toInt(cancelled);
            // For example, pendingReceipt "120" parses to 120, which is over 99, so tab 0 shows
            // "99+". "5" shows as "5", while "0" or an empty string hides the badge.
            setBadgeText(0, neworderNum > 99 ? "99+" : pendingReceipt);
            setBadgeText(1, receiptOrderNum > 99 ? "99+" : sendOutGoods);
            setBadgeText(2, authorizedOrderNum > 99 ? "99+" : toBeAuthorized);
            setBadgeText(3, completedOrderNum > 99 ? "99+" : authorized);
            setBadgeText(4, cancelledOrderNum > 99 ? "99+" : cancelled);
        } else {
            // On failure the badges keep their previous state and the server message is shown.
            showToast(rsData.getMessage());
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription made in initEvent.
        RxBus.unregister(compositeDisposable);
    }

    @Override public void onListRequestEnd(int statusType) {

    }
}
