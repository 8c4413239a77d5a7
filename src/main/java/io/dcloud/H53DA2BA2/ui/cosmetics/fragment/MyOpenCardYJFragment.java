/*
 * Shows a paged list of card-opening achievement records for the current shop, under a header with
 * totals and the queried period. Loading is driven by the swipe layout: setting it refreshing
 * fires the refresh listener, which clears items and calls requestData, and a pull-up calls
 * requestData for the next page. The presenter answers through onAchievementsLoaded or
 * onRequestFailed, and both act on request code 2. The period and the custom-range flag are read
 * from the host MyAchievementsActivity on every request, so initViews must have run before any
 * load.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.AchievementContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AchievementPresenter;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.MyAchievement;
import io.dcloud.H53DA2BA2.bean.MyAchievementsList;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticOrderDetailsActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.MyAchievementsActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOpenCardYJFragment extends BaseMvpFragment<AchievementContract.AchievementView,AchievementPresenter> implements AchievementContract.AchievementView {
    /**
     * Host activity, cast in initViews; attaching this fragment to any other activity throws a
     * ClassCastException there.
     */
    private MyAchievementsActivity activity;
    SwipeToLoadLayout refreshLayout;
    RecyclerView recyclerView;
    private CommonAdapter adapter;
    /**
     * Header variant key from the arguments; bindHeaderViews reacts only to "1", "2" or "3".
     */
    private String page;
    private String shopId;
    private View emptyView;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout thirdLayout;
    private View headerView;
    private TextView cardsNumText;
    private TextView amountText;
    private TextView timeText;
    /**
     * List backing the adapter; after each successful load it is replaced by what adapter.getData
     * returns, so the divider check in bindItem compares against the latest list.
     */
    protected List<MyAchievement> items = new ArrayList<>();
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Read with getString, so a missing key leaves page null and no header section is
        // switched.
        page = bundle.getString("page");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cosmetics_myachievements;
    }

    @Override
    protected void initViews() {
        activity = (MyAchievementsActivity) getActivity();
        shopId = CosmeticsUserInfoManger.getInstance().getShopId();
        refreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        // Inflated without a parent so it can become the adapter header in initList; it must exist
        // before bindHeaderViews and initList run.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_myachievements,null,false);
        timeText = (TextView) headerView.findViewById(R.id.yj_time);
        // The period label stays hidden until a successful load fills it.
        timeText.setVisibility(View.GONE);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
        bindHeaderViews();
        initList();
        //首次加载数据
        refreshLayout.setRefreshing(true);
    }
    private void bindHeaderViews() {
        firstLayout = (LinearLayout) headerView.findViewById(R.id.ll_view1);
        secondLayout = (LinearLayout) headerView.findViewById(R.id.ll_view2);
        thirdLayout = (LinearLayout) headerView.findViewById(R.id.ll_view3);
        cardsNumText = (TextView) headerView.findViewById(R.id.opening_cards_num);
        amountText = (TextView) headerView.findViewById(R.id.opening_amount_tv);
        // Exactly one of the three sections is shown for a matching page value; any other value
        // keeps the visibilities from the layout.
        if ("1".equals(page)){
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
            thirdLayout.setVisibility(View.GONE);

        }else if ("2".equals(page)){
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
            thirdLayout.setVisibility(View.GONE);
        }else if ("3".equals(page)){
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
            thirdLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment is shown again, so a period changed in the activity
        // while it was hidden takes effect.
        if (!hidden) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void bindListeners() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes touches while a refresh is running, so the list cannot be scrolled or
                // tapped mid-refresh.
                return refreshLayout.isRefreshing();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared before the request so a refresh starts from an empty list instead of
                // appending to the old rows.
                items.clear();
                beginRefresh();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                beginLoadMore();
                requestData();
            }
        });
    }

    private void initList() {
        // Gives a 300 ms pause after a refresh completes and 300 ms for the scroll back to rest.
        refreshLayout.setRefreshCompleteDelayDuration(300);
        refreshLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        adapter = new CommonAdapter<MyAchievement>(R.layout.item_myopencardyj, items) {
            @Override
            protected void convert(BaseViewHolder helper, MyAchievement item) {
               bindItem(helper,item);
            }

            // Fills one row from the record and, on tap, opens the order details for that record's
            // order code.
            protected void bindItem(BaseViewHolder helper,  MyAchievement achievement) {
                String createTime = achievement.getCreateTime();
                String wxName =achievement.getWxName();
                String phone = achievement.getPhone();
                String iconUrl = achievement.getIconUrl();
                String state = achievement.getState();
                String attainmentPrice = achievement.getAttainmentPrice();
                ImageView imgGoods = (ImageView) helper.getView(R.id.goods_img);
                helper.setText(R.id.user_name_tv, wxName);
                helper.setText(R.id.user_phone_tv,phone);
                helper.setText(R.id.attainmentPrice,attainmentPrice);
                helper.setText(R.id.createTime,createTime);
                helper.setText(R.id.state_tv,state);
                ImageLoader.getInstance().load(iconUrl,imgGoods);

                // The header takes adapter position 0, so the last record sits at position
                // items.size(); with 3 records the positions run 1 to 3, and only position 3 hides
                // its divider.
                if (helper.getAdapterPosition() == items.size()){
                    helper.getView(R.id.line_view).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.line_view).setVisibility(View.VISIBLE);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ordercode", achievement.getOrderCode());
                        MyOpenCardYJFragment.this.openActivity(bundle, CosmeticOrderDetailsActivity.class);
                    }
                });
            }
        };
        // Added before the adapter is set, so the totals header is at position 0 from the first
        // layout pass.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Sends type "3", the shop id, "2" when a custom range is selected and "1" otherwise, the
     * three period titles from the activity and the current page index as a string; 2 is the
     * request code that onRequestFailed checks.
     */
    private void requestData() {
        // state: 1. 我的订单  3. 开卡业绩
        presenter.loadAchievements(presenter.buildAchievementParams(
                "3",
                shopId,
                activity.isCustomSelected() ? "2" : "1",
                activity.getPrimaryTitle(),
                activity.getSecondaryTitle(),
                activity.getTertiaryTitle(),
                String.valueOf(pageIndex)), 2);
    }

    /**
     * Entry point for the host activity: a custom range refreshes only after its dates pass
     * validateDateRange, while a preset period always refreshes.
     */
    public void refreshIfValid() {

        // 自定义情况下查询日期校验
        if (activity.isCustomSelected() && !validateDateRange()) {
            return;
        }
        startRefresh();
    }

    /**
     * 刷新
     */
    public void startRefresh() {
        // Starting the layout's refresh is what fires the refresh listener, and that listener
        // makes the actual request.
        refreshLayout.setRefreshing(true);
    }
    @Override
    public void onRequestFailed(int what) {
        // Only failures of request code 2, the code requestData uses, are handled.
        if (2 == what) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoadingMore(false);
            // After a failed load-more the page index goes back by one, so the next pull-up asks
            // for the same page again; a failed refresh leaves it unchanged.
            if (!isRefresh) {
                pageIndex--;
            }
        }
    }
    /**
     * 校验时间范围
     */
    private boolean validateDateRange() {
        // The secondary title is the start and the tertiary title the end; a missing value stops
        // the check with its own toast.
        if (TextUtils.isEmpty(activity.getSecondaryTitle())) {
            showToast("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(activity.getTertiaryTitle())) {
            showToast("请选择结束时间");
            return false;
        }
        String formatStart = DateUtils.formatDate(activity.getSecondaryTitle(), "yyyy-MM-dd");
        String formatEnd = DateUtils.formatDate(activity.getTertiaryTitle(), "yyyy-MM-dd");
        // Both dates are normalised to yyyy-MM-dd first, and the range is rejected unless
        // DateUtils.isAfter accepts the end as after the start.
        if (!DateUtils.isAfter(formatEnd, formatStart)) {
            showToast("结束时间必须大于开始时间");
            return false;
        }
        return true;
    }


    @Override
    public void onAchievementsLoaded(MyAchievementsList o, int what) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadingMore(false);
        // Removed on every response so the empty footer is never added twice and goes away once
        // data arrives.
        adapter.removeFooterView(emptyView);
        if (o.isSuccess()) {
            List<MyAchievementsList> list = o.getData();
            // No data means a null or empty list, a null first entry, or a null record list inside
            // that entry.
            if (list == null || list.isEmpty() || list.get(0) == null || list.get(0).getList() == null) {
                // 展示无数据空页面
                if (isRefresh) {
                    // Only a refresh clears the rows, zeroes the totals and shows the empty
                    // footer; an empty load-more response keeps the rows already shown.
                    items.clear();
                    adapter.notifyDataSetChanged();
                    adapter.addFooterView(emptyView);
                    cardsNumText.setText(String.valueOf("0"));
                    amountText.setText(StringUtils.formatPrice("0"));
                }

            } else {
                // Only the first entry is used; it carries both the records and the totals.
                MyAchievementsList myAchievementsList = list.get(0);
                List<MyAchievement> data = myAchievementsList.getList();
                String allNum = myAchievementsList.getAllNum();//开卡总数量
                String allPrices = myAchievementsList.getAllPrices();//开卡总业绩
                // The count is parsed to an int before display, so the header shows the integer
                // form of allNum.
                int allNums = StringUtils.parseInt(allNum);
                cardsNumText.setText(String.valueOf(allNums));
                amountText.setText(StringUtils.formatPrice(allPrices));

                // A custom range is shown as the start title, "-" and the end title joined
                // together; a preset period shows the primary title.
                if (activity.isCustomSelected()) {
                    timeText.setText(StringUtils.concat(new String[]{activity.getSecondaryTitle(), "-", activity.getTertiaryTitle()}));
                } else {
                    timeText.setText(activity.getPrimaryTitle());
                }
                timeText.setVisibility(View.VISIBLE);
                // Hands the page to the adapter together with the isRefresh flag and keeps the
                // returned list as items.
                items = adapter.getData(data,isRefresh
                );
            }


        } else {
            // A failed response only shows its message; the list and the totals stay as they were.
            showToast(o.getMessage());
        }
    }

}
