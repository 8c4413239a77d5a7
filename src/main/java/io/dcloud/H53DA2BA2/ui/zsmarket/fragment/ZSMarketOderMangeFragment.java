/*
 * Builds the order-processing screen: a toolbar plus a MagicIndicator tab strip bound to a
 * ViewPager of five ZSMarketOrderListFragment pages, each handed the order_type at the same index
 * of orderTypes. The starting tab and the back-button visibility come from readArguments ("index",
 * "gone_back") or from setInitialState, and both take effect only if set before initView. Counts
 * are requested through the presenter whenever an UpdatePendingOrder event arrives on RxBus and,
 * when goneBack is set, each time the fragment is shown again. showOrderStateNum turns the counts
 * into tab badges, writes the auto-order flag into the shared shop info and then tells the first
 * page to refresh.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment;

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

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ZSMarketOrderContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ZSMarketOrderPresenter;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;
import io.dcloud.H53DA2BA2.bean.UpdatePendingOrder;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.ui.zsmarket.activity.ZsMarketOrderSearchActivity;
import io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home.ZSMarketOrderListFragment;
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

public class ZSMarketOderMangeFragment extends BaseMvpFragment<ZSMarketOrderContract.View2, ZSMarketOrderPresenter> implements ZSMarketOrderContract.View2 {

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

    /**
     * The length of this array sets both the number of tabs and the number of pager pages; its
     * five entries line up by index with orderTypes and listFragments.
     */
    private String[] statusTitles = {"待接单", "待发货", "待收货", "已完成", "已取消"};
    /**
     * Filled in tab order as the navigator asks for title views; setBadgeText and hideAllBadges
     * index into it.
     */
    private List<TextView> badgeViews = new ArrayList<TextView>();
    /**
     * Entry i becomes the "order_type" argument of page i, so it needs at least as many entries as
     * statusTitles; page 2, for example, gets "5".
     */
    private String[] orderTypes = {"1", "3", "5", "7", "9"};
    private List<ZSMarketOrderListFragment> listFragments = new ArrayList<ZSMarketOrderListFragment>();
    /**
     * Kept apart from the list so that showOrderStateNum can call refreshAutoOrderState on page 0.
     */
    private ZSMarketOrderListFragment firstListFragment;
    private String shopId;
    private CompositeDisposable disposables;
    private CommonNavigator navigator;
    /**
     * -1 means no tab is preselected and the pager stays on its first page.
     */
    private int initialIndex = -1;
    // when true the back button is hidden and the counts reload each time the fragment is shown again
    private boolean goneBack = true;
    private int unusedCounter = 0;

    @Override
    protected void readArguments(Bundle argumentsBundle) {
        super.readArguments(argumentsBundle);

        // Bundle.getInt returns 0 for a missing key, so arguments without "index" select tab 0
        // instead of keeping -1; likewise a missing "gone_back" reads as false and the back button
        // shows.
        this.initialIndex = argumentsBundle.getInt("index");
        this.goneBack = argumentsBundle.getBoolean("gone_back");
    }

    /**
     * An alternative to arguments; it affects the screen only if it is called before initView
     * reads both values.
     */
    public void setInitialState(int initialIndex, boolean goneBack) {
        this.initialIndex = initialIndex;
        this.goneBack = goneBack;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("订单处理");
        iv_toolbar_back.setVisibility(this.goneBack ? View.GONE : View.VISIBLE);
        iv_toolbar_search.setImageResource(R.mipmap.icon_search);
        iv_toolbar_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZSMarketOderMangeFragment.this.openActivity(ZsMarketOrderSearchActivity.class);
            }
        });

        // Read once here; every later count request, whether from the bus or from onHiddenChanged,
        // reuses this id.
        shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();
        // Must run before initIndicator, because the pager adapter set there takes its pages from
        // listFragments.
        initFragments();
        initIndicator();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_order_processing;
    }

    @Override
    protected void initListeners() {
        disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(UpdatePendingOrder.class)
                .subscribe(new Observer<UpdatePendingOrder>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UpdatePendingOrder updatePendingOrder) {
                        // Each UpdatePendingOrder event triggers a count reload with request code
                        // 2, and the result arrives in showOrderStateNum.
                        ZSMarketOderMangeFragment.this.presenter.loadOrderStateNum(
                                ZSMarketOderMangeFragment.this.presenter.buildOrderStateNumRequest(shopId), 2);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        iv_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole host activity instead of popping this fragment.
                ZSMarketOderMangeFragment.this.getActivity().finish();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only on show and hide transactions; when goneBack is false, as on
        // a screen with a back button, this path never reloads counts.
        if (goneBack && !hidden) {
            presenter.loadOrderStateNum(presenter.buildOrderStateNumRequest(shopId), 2);
        }
    }

    private void initFragments() {
        // All five pages are built at once and reused, so the same instance is returned whenever
        // the pager asks for a position again.
        firstListFragment = new ZSMarketOrderListFragment();
        ZSMarketOrderListFragment secondListFragment = new ZSMarketOrderListFragment();
        ZSMarketOrderListFragment thirdListFragment = new ZSMarketOrderListFragment();
        ZSMarketOrderListFragment fourthListFragment = new ZSMarketOrderListFragment();
        ZSMarketOrderListFragment fifthListFragment = new ZSMarketOrderListFragment();

        listFragments.add(firstListFragment);
        listFragments.add(secondListFragment);
        listFragments.add(thirdListFragment);
        listFragments.add(fourthListFragment);
        listFragments.add(fifthListFragment);
    }

    private void initIndicator() {
        navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tells the navigator how many titles to build; it has to match the pager's page
                // count.
                return statusTitles == null ? 0 : statusTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                simplePagerTitleView.setText(statusTitles[index]);
                simplePagerTitleView.setTextSize(14);
                // Tapping a title moves the pager, and ViewPagerHelper.bind then carries the
                // scroll back to the indicator.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu_view_pager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                // Each badge starts at "0" and is kept in badgeViews so setBadgeText can update it
                // later by tab index.
                TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                badgeView.setText("0");
                badgePagerTitleView.setBadgeView(badgeView);
                // The badge sits 10 dp inside the title content's right edge and 8 dp above its
                // top.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 10)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 8)));
                // With auto-cancel off, selecting a tab does not remove its badge, so counts stay
                // visible on the current tab.
                badgePagerTitleView.setAutoCancelBadge(false);
                badgeViews.add(badgeView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(6.0F);
                indicator.setColors(Color.parseColor("#FC5E2D"));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        menu_magic_indicator.setNavigator(navigator);

        menu_view_pager.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
        // Keeps up to two pages on each side alive; with FragmentStatePagerAdapter, pages farther
        // away are destroyed with their state saved, and getItem is called again when they come
        // back.
        menu_view_pager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);

        // Hides whatever badges the navigator has created so far, so none shows until real counts
        // arrive.
        hideAllBadges();


        // The default -1 leaves the pager on page 0.
        if (initialIndex != -1) {
            menu_view_pager.setCurrentItem(initialIndex);
        }
    }

    private void hideAllBadges() {
        for (int i = 0; i < badgeViews.size(); i++) {
            badgeViews.get(i).setVisibility(View.GONE);
        }
    }

    public void setBadgeText(int index, String number) {
        // An empty value or "0" hides the badge; anything else, such as "12" or "99+", is shown as
        // given.
        if (TextUtils.isEmpty(number) || "0".equals(number)) {
            badgeViews.get(index).setVisibility(View.GONE);
        } else {
            badgeViews.get(index).setText(number);
            badgeViews.get(index).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the pre-built page for this index and resets its arguments each time; index 0, for
     * example, gets order_type "1".
     */
    public Fragment createPageFragment(int orderTypeIndex) {
        ZSMarketOrderListFragment fragment = listFragments.get(orderTypeIndex);
        Bundle bundle = new Bundle();
        bundle.putString("order_type", orderTypes[orderTypeIndex]);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pages and page count come from the outer fragment, so this adapter holds no state of its
     * own.
     */
    class OrderPagerAdapter extends FragmentStatePagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ZSMarketOderMangeFragment.this.createPageFragment(position);
        }

        @Override
        public int getCount() {
            return statusTitles.length;
        }
    }

    @Override
    public void showOrderStateNum(OrderStateNumRs numRs, int requestCode) {
        if (numRs.isSuccess()) {
            OrderStateNumRs data = numRs.getData();
            String toBeWrittenOff = data.getToBeWrittenOff();
            String cancelled = data.getCancelled();
            String writtenOff = data.getWrittenOff();
            String pendingReceipt = data.getPendingReceipt();
            String sendOutGoods = data.getSendOutGoods();
            String isAutomaticOrder = data.getIsAutomaticOrder();

            // The flag is written before page 0 is told to refresh, so that refresh runs after the
            // shared value has changed.
            MarketShopInfoManger.getInstance().getShopInfo().setIsAutomaticOrder(isAutomaticOrder);

            firstListFragment.refreshAutoOrderState();

            int pendingReceiptNumber = StringUtils.toInt(pendingReceipt);
            int sendOutGoodsNumber = StringUtils.toInt(sendOutGoods);
            int writtenOffNumber = StringUtils.toInt(toBeWrittenOff);
            int writtenOffCount = StringUtils.toInt(writtenOff);
            int cancelledNumber = StringUtils.toInt(cancelled);


            // A count above 99 shows as "99+"; otherwise the raw server string is passed on, so
            // "0" or empty hides the badge. For example, pendingReceipt "150" gives "99+", and "7"
            // gives "7".
            setBadgeText(0, pendingReceiptNumber > 99 ? "99+" : pendingReceipt);
            setBadgeText(1, sendOutGoodsNumber > 99 ? "99+" : sendOutGoods);
            setBadgeText(2, writtenOffNumber > 99 ? "99+" : toBeWrittenOff);
            setBadgeText(3, writtenOffCount > 99 ? "99+" : writtenOff);
            setBadgeText(4, cancelledNumber > 99 ? "99+" : cancelled);

        } else {
            // On failure the server message is shown and the badges keep their previous values.
            showMessage(numRs.getMessage());
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UpdatePendingOrder subscription so that later events no longer trigger
        // count requests.
        RxBus.unregister(disposables);
    }

    @Override
    public void onLoadFailed(int requestCode) {

    }
}
