/*
 * Hosts five order lists in a ViewPager under a tab indicator whose titles carry count badges, and
 * keeps those badges in step with the server. initView reads the shop id, creates one
 * CosmeticOrderListFragment per tab and wires the indicator to the pager. Each page receives its
 * order-type argument when the pager asks for it. Counts are requested whenever an
 * UpdatePendingOrder event arrives, which the list fragments post on every refresh, and also when
 * this fragment is shown again while goneBack is set. onOrderStateLoaded caps each count at "99+"
 * and writes it into the badge views collected while the tab titles were built.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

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
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;
import io.dcloud.H53DA2BA2.bean.UpdatePendingOrder;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.mvp.presenter.ZSMarketOrderPresenter;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketOrderSearchActivity;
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

/**
 * Implements the market order contract's view, so only onRequestFinished and onOrderStateLoaded
 * receive this presenter's results; the list pages handle their own.
 */
public class CosmeticOrderMangeFragment extends BaseMvpFragment<ZSMarketOrderContract.IView, ZSMarketOrderPresenter>
        implements ZSMarketOrderContract.IView {
    /**
     * Filled by CosmeticOrderMangeFragment_ViewBinding from the layout, and set back to null when
     * it unbinds.
     */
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


    private CompositeDisposable disposables;
    private CommonNavigator navigator;
    /**
     * titles and orderTypes are parallel: tab i shows titles[i] and its list is filtered by
     * orderTypes[i], so both arrays must keep the same length and order, e.g. tab 2 pairs the
     * third title with "5".
     */
    private String[] titles = {"全部订单", "待发货", "待收货", "已完成", "已取消"};
    private String[] orderTypes = {"", "3", "5", "7", "9"};
    private String shopId;
    /**
     * Holds one badge per title view, appended in the order getTitleView builds them;
     * setBadgeCount indexes into it by tab position.
     */
    private List<TextView> countBadges = new ArrayList<>();
    private CosmeticOrderListFragment allOrdersFragment;
    /**
     * Pages are created up front and handed out by index from createPageFragment, so position i
     * always gets the same instance.
     */
    private List<CosmeticOrderListFragment> listFragments = new ArrayList<>();
    /**
     * -1 means no initial page; readArguments overwrites it with the "index" argument, and
     * Bundle.getInt returns 0 when that key is absent.
     */
    private int selectedIndex = -1;
    /**
     * When true, the back arrow is hidden and onHiddenChanged reloads counts; getBoolean yields
     * false if "gone_back" is absent.
     */
    private boolean goneBack = true;
    private int pageOffset = 0;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_order_processing;
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        selectedIndex = args.getInt("index");
        goneBack = args.getBoolean("gone_back");
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("订单处理");
        // The back arrow is hidden in goneBack mode and shown otherwise; its click handler in
        // bindListeners finishes the host activity.
        iv_toolbar_back.setVisibility(goneBack ? View.GONE : View.VISIBLE);
        iv_toolbar_search.setImageResource(R.mipmap.icon_search);
        iv_toolbar_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SupermarketOrderSearchActivity.class);
            }
        });
        // Requires loaded user info; this shopId is reused for every count request.
        shopId = CosmeticsUserInfoManger.getInstance().getUserInfo().getShopId();
        // The list fragments must exist before setupNavigator attaches the pager adapter, which
        // hands them out by index.
        createListFragments();
        setupNavigator();
    }

    @Override
    protected void bindListeners() {
        disposables = new CompositeDisposable();
        // Each UpdatePendingOrder post, e.g. from a list refresh, reloads the counts with request
        // code 2.
        RxBus.getInstance().toObservable(UpdatePendingOrder.class).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                onUpdatePendingOrder((UpdatePendingOrder) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void onUpdatePendingOrder(UpdatePendingOrder updatePendingOrder) {
                presenter.getOrderStateNum(
                        presenter.buildOrderStateParams(shopId), 2);
            }
        });

        iv_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Counts reload only when the fragment becomes visible again in goneBack mode; hiding it,
        // or any change outside that mode, sends nothing.
        if (goneBack && !hidden) {
            presenter.getOrderStateNum(presenter.buildOrderStateParams(shopId), 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.unregister(disposables);
    }

    /**
     * The order of the add calls sets the tab order and must match titles and orderTypes.
     */
    private void createListFragments() {
        allOrdersFragment = new CosmeticOrderListFragment();
        CosmeticOrderListFragment pendingShipOrdersFragment = new CosmeticOrderListFragment();
        CosmeticOrderListFragment pendingReceiveOrdersFragment = new CosmeticOrderListFragment();
        CosmeticOrderListFragment finishedOrdersFragment = new CosmeticOrderListFragment();
        CosmeticOrderListFragment cancelledOrdersFragment = new CosmeticOrderListFragment();
        listFragments.add(allOrdersFragment);
        listFragments.add(pendingShipOrdersFragment);
        listFragments.add(pendingReceiveOrdersFragment);
        listFragments.add(finishedOrdersFragment);
        listFragments.add(cancelledOrdersFragment);
    }

    private void setupNavigator() {
        navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null titles array yields zero tabs instead of an exception.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // A colour-transition title blends between its normal and selected colours as the
                // pager scrolls; it is wrapped in a badge container.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the helper binding then updates the
                        // indicator.
                        menu_view_pager.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Each badge is inflated without a parent, starts as "0" and is kept in
                // countBadges so setBadgeCount can reach it by tab index.
                TextView badge = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                badge.setText("0");
                badgePagerTitleView.setBadgeView(badge);
                // Offsets the badge by -10 dp from the title's right edge and -8 dp from its top
                // edge.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 10)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 8)));
                // Keeps the badge visible when its tab is selected, so counts stay on screen.
                badgePagerTitleView.setAutoCancelBadge(false);
                countBadges.add(badge);
                return badgePagerTitleView;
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
        menu_view_pager.setAdapter(new OrderPagerAdapter(
                getChildFragmentManager()));
        // Keeps two pages on each side of the current one alive, so from tab 2 all five lists stay
        // loaded; farther pages are destroyed by FragmentStatePagerAdapter, which saves their
        // state.
        menu_view_pager.setOffscreenPageLimit(2);
        // Links indicator and pager so swipes move the indicator and its taps move the pager.
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
        // Hides every badge built so far; a badge reappears once onOrderStateLoaded reports a
        // non-zero count for its tab.
        hideAllBadges();

        // Opens the tab requested through the "index" argument.
        if (selectedIndex != -1) menu_view_pager.setCurrentItem(selectedIndex);
    }

    private void hideAllBadges() {
        for (int i = 0; i < countBadges.size(); i++) {
            countBadges.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Null, empty or "0" hides the badge; any other text is shown as-is, e.g. "7" or "99+". index
     * must be below countBadges.size(), or get throws.
     */
    public void setBadgeCount(int index, String count){
        if (TextUtils.isEmpty(count) || "0".equals(count) ) {
            countBadges.get(index).setVisibility(View.GONE);
            return;
        }

        countBadges.get(index).setText(count);
        countBadges.get(index).setVisibility(View.VISIBLE);
    }


    /**
     * Sets arguments on the prebuilt fragment each time the pager asks for it; e.g. index 1 gets
     * order_type "3".
     */
    public Fragment createPageFragment(int index) {
        Fragment fragment = listFragments.get(index);
        Bundle args = new Bundle();
        args.putString("order_type", orderTypes[index]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestFinished(int requestCode) {

    }

    @Override
    public void onOrderStateLoaded(OrderStateNumRs rs, int requestCode) {
        if (rs.isSuccess()) {
            OrderStateNumRs numObj = rs.getData();
            String toBeWrittenOff = numObj.getToBeWrittenOff();     //待核销
            String cancelled = numObj.getCancelled();                     //已取消
            String writtenOff = numObj.getWrittenOff();             //已核销
            String pendingReceipt = numObj.getPendingReceipt();       //待收货
            String sendOutGoods= numObj.getSendOutGoods();  //待发货
            String isAutomaticOrder = numObj.getIsAutomaticOrder();
            // The automatic-order flag from this response is stored on the shared shop info.
            // A distributor's login loads no market shop to hold it.
            if (MarketShopInfoManger.getInstance().getShopInfo() != null) MarketShopInfoManger.getInstance().getShopInfo().setIsAutomaticOrder(isAutomaticOrder);
            // A badge shows the original string unless capped: "150" parses to 150, which is over
            // 99, so "99+" is shown; "42" is shown unchanged and "0" hides the badge.
            int pendingReceiptInt = StringUtils.toInt(pendingReceipt);
            int sendOutGoodsInt = StringUtils.toInt(sendOutGoods);
            int toBeWrittenOffInt = StringUtils.toInt(toBeWrittenOff);
            int writtenOffInt = StringUtils.toInt(writtenOff);
            int cancelledInt = StringUtils.toInt(cancelled);
            // The five counts fill badges 0 to 4 in the order written here.
            setBadgeCount(0, pendingReceiptInt > 99 ? "99+" : pendingReceipt);
            setBadgeCount(1, sendOutGoodsInt > 99 ? "99+" : sendOutGoods);
            setBadgeCount(2, toBeWrittenOffInt > 99 ? "99+" : toBeWrittenOff);
            setBadgeCount(3, writtenOffInt > 99 ? "99+" : writtenOff);
            setBadgeCount(4, cancelledInt > 99 ? "99+" : cancelled);
        } else {
            showToast(rs.getMessage());
        }
    }

    /**
     * Builds pages through createPageFragment and sizes itself by titles, so the pager and the
     * indicator agree on the tab count.
     */
    class OrderPagerAdapter extends FragmentStatePagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return createPageFragment(i);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
