/*
 * Shows the recharge performance list for one shop inside a tabbed container, with a header that
 * holds the total card count, the total amount and the selected period. A load starts when the
 * SwipeToLoadLayout is put into refreshing state. Its refresh and load-more listeners reset or
 * advance the inherited page counter and call requestData. requestData builds parameters from the
 * hosting MyAchievementsActivity's period titles and sends them with request code 2. The presenter
 * answers through onDataLoaded or onRequestFailed, which stop both spinners and then fill the
 * adapter, show the empty footer, or roll back the page counter.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.graphics.Color;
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
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.MyAchievement;
import io.dcloud.H53DA2BA2.bean.MyAchievementsList;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.mvp.contract.AchievementContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AchievementPresenter;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticOrderDetailsActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.MyAchievementsActivity;

import java.util.ArrayList;
import java.util.List;

public class MyRechargeYJFragment extends BaseMvpFragment<AchievementContract.AchievementView, AchievementPresenter> implements AchievementContract.AchievementView {
    SwipeToLoadLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter in initList; bindItem compares adapter positions against
     * its size to find the last row.
     */
    protected List<MyAchievement> items = new ArrayList<>();

    /**
     * Header variant key; bindHeaderViews only recognises "1", "2" and "3".
     */
    private String page;
    private MyAchievementsActivity activity;

    private CommonAdapter adapter;

    private View headerView;
    private View emptyView;

    private LinearLayout firstLayout,secondLayout,thirdLayout;
    private TextView timeText,cardsNumText,amountText;
    private String shopId;
    /**
     * Reads the "page" string that the container puts into the arguments; a missing key leaves
     * page null, which matches none of the header cases.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        page = arguments.getString("page");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cosmetics_myachievements;
    }
    /**
     * Handles every result whatever its requestCode. Both spinners are stopped and the empty
     * footer is removed first, so a later successful load never leaves the footer under real rows.
     * Totals and the period label come only from the first element of data.
     */
    @Override
    public void onDataLoaded(MyAchievementsList result, int requestCode) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadingMore(false);
        adapter.removeFooterView(emptyView);
        if(result.isSuccess()){
            List<MyAchievementsList> data = result.getData();
            if(data!=null&&!data.isEmpty()&&data.get(0)!=null&&data.get(0).getList()!=null){
                MyAchievementsList myAchievements = data.get(0);
                List<MyAchievement> list = myAchievements.getList();
                String allNum = myAchievements.getAllNum();
                String allPrices = myAchievements.getAllPrices();
                int cardNum = StringUtils.toInt(allNum);
                cardsNumText.setText(String.valueOf(cardNum));
                amountText.setText(StringUtils.formatPrice(allPrices));
                // In custom mode the label joins the start and end titles with "-", so a start S
                // and an end E show as "S-E"; otherwise the preset period title is shown as it is.
                if(activity.isCustomSelected()){
                    timeText.setText(StringUtils.concat(new String[]{activity.getSecondaryTitle(),"-",activity.getTertiaryTitle()}));
                }else{
                    timeText.setText(activity.getPrimaryTitle());
                }
                // timeText stays hidden from initViews until the first non-empty result arrives.
                timeText.setVisibility(View.VISIBLE);
                // adapter.getData receives the new rows and the isRefresh flag, and whatever list
                // it returns becomes items, which the position check in bindItem relies on.
                items = adapter.getData(list,isRefresh);
            }else{
                // With an empty or missing list only a refresh resets the screen; a load-more past
                // the last page leaves the existing rows and totals untouched.
                if(isRefresh){
                    items.clear();
                    adapter.notifyDataSetChanged();
                    adapter.addFooterView(emptyView);
                    cardsNumText.setText(String.valueOf("0"));
                    amountText.setText(StringUtils.formatPrice("0"));
                }
            }
        }else{
            showToast(result.getMessage());
        }
    }

    /**
     * Only request code 2, the code requestData sends, is handled. A failed load-more decrements
     * pageIndex so the next pull asks for the same page again instead of skipping it; a failed
     * refresh leaves the counter alone.
     */
    @Override
    public void onRequestFailed(int requestCode) {
        if (2 == requestCode) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoadingMore(false);
            if (!isRefresh) {
                pageIndex--;
            }
        }
    }

    /**
     * Inflates the header and empty views and fills the header fields, then builds the list. It
     * ends by setting the layout refreshing, so the first load runs without a user pull.
     */
    @Override
    protected void initViews() {
        activity = (MyAchievementsActivity) getActivity();
        shopId = CosmeticsUserInfoManger.getInstance().getShopId();
        refreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        // Inflated without a parent because initList attaches it to the adapter as a list header.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_myachievements, null, false);
        timeText = headerView.findViewById(R.id.yj_time);
        timeText.setVisibility(View.GONE);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
        bindHeaderViews();
        initList();
        refreshLayout.setRefreshing(true);
    }
    /**
     * Shows exactly one of three summary blocks to match page; any other value leaves the blocks
     * as the layout defines them. The container creates this fragment with page "2".
     */
    private void bindHeaderViews() {
        firstLayout = headerView.findViewById(R.id.ll_view1);
        secondLayout = headerView.findViewById(R.id.ll_view2);
        thirdLayout = headerView.findViewById(R.id.ll_view3);
        cardsNumText=headerView.findViewById(R.id.recharge_number_tv);
        amountText = headerView.findViewById(R.id.recharge_amount);
        if("1".equals(page)){
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
            thirdLayout.setVisibility(View.GONE);
        }else if("2".equals(page)){
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
            thirdLayout.setVisibility(View.GONE);
        }else if("3".equals(page)){
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
            thirdLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The container switches tabs by hiding and showing fragments, so becoming visible again
     * starts a new refresh that picks up any changed period.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            refreshLayout.setRefreshing(true);
        }
    }
    @Override
    protected void bindListeners() {
        // Returning true while refreshing consumes touches, which blocks scrolling and row taps
        // until the refresh ends.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.isRefreshing();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // items is cleared and the page counter reset before the request, so the response
                // rebuilds the list from the first page.
                items.clear();
                resetPage();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the inherited page counter; onRequestFailed undoes this step if the
                // request fails.
                nextPage();
                requestData();
            }
        });
    }
    private void initList(){
        // Both completion animations last 300 ms.
        refreshLayout.setRefreshCompleteDelayDuration(300);
        refreshLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the current items reference, and each row binds one MyAchievement.
        adapter = new CommonAdapter(R.layout.item_myrechargeyj,items) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper,(MyAchievement) item);
            }
            protected void bindItem(BaseViewHolder helper, final MyAchievement achievement) {
                String createTime = achievement.getCreateTime();
                String wxName = achievement.getWxName();
                String phone = achievement.getPhone();
                String iconUrl = achievement.getIconUrl();
                String state = achievement.getState();
                String attainmentPrice = achievement.getAttainmentPrice();
                ImageView goodsImage = helper.getView(R.id.goods_img);
                // Only an exact match of the success state text gets the first color; every other
                // state, including null, gets the second.
                if("充值成功".equals(state)){
                    helper.setTextColor(R.id.state_tv,Color.parseColor("#3CAA2A"));
                }else{
                    helper.setTextColor(R.id.state_tv,Color.parseColor("#999999"));
                }
                helper.setText(R.id.state_tv,state);
                helper.setText(R.id.user_name_tv,wxName);
                helper.setText(R.id.user_phone_tv,phone);
                helper.setText(R.id.attainmentPrice,attainmentPrice);
                helper.setText(R.id.createTime, createTime);
                ImageLoader.getInstance().load(iconUrl, goodsImage);
                // the header view shifts positions by one, so this is the last item
                if(helper.getAdapterPosition()==items.size()){
                    helper.getView(R.id.line_view).setVisibility(View.INVISIBLE);
                }else{
                    helper.getView(R.id.line_view).setVisibility(View.VISIBLE);
                }
                //详情
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the order details screen and passes the row's order
                        // code under the "ordercode" key.
                        Bundle bundle = new Bundle();
                        bundle.putString("ordercode",achievement.getOrderCode());
                        openActivity(bundle, CosmeticOrderDetailsActivity.class);
                    }
                });
            }
        };
        // The header is added before the adapter is attached, which shifts every item position by
        // one.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }
    /**
     * custom is "1" for a preset period and "2" for a user-chosen range. All three activity titles
     * are sent either way, together with the leading "2" and the current pageIndex.
     */
    private void requestData() {
        String custom = "1";
        if(activity.isCustomSelected()){
            custom = "2";
        }
        presenter.loadAchievements(presenter.buildParams("2", shopId, custom, activity.getPrimaryTitle(), activity.getSecondaryTitle(), activity.getTertiaryTitle(),String.valueOf(pageIndex)), 2);
    }

    /**
     * Called by the container's query button. A preset period refreshes at once; a custom range
     * must first pass validateDateRange, and otherwise a toast has already been shown and nothing
     * loads.
     */
    public void refreshIfValid() {
        if (activity.isCustomSelected()) {
            if (!validateDateRange()) {
                return;
            }
        }
        startRefresh();
    }

    public void startRefresh() {
        refreshLayout.setRefreshing(true);
    }
    /**
     * Fails with a toast when either date title is empty. It also fails when the end date, once
     * both are converted to yyyy-MM-dd, is not reported later than the start by DateUtils.isLater.
     * The conversion lets titles kept in the container's "yyyy年MM月dd日" display form be compared.
     */
    private boolean validateDateRange() {
        if (TextUtils.isEmpty(activity.getSecondaryTitle())) {
            showToast("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(activity.getTertiaryTitle())) {
            showToast("请选择结束时间");
            return false;
        }
        String startTimePre =DateUtils.convertDate(activity.getSecondaryTitle(),"yyyy-MM-dd");
        String endTimePre = DateUtils.convertDate(activity.getTertiaryTitle(),"yyyy-MM-dd");
        boolean valid = DateUtils.isLater(endTimePre, startTimePre);
        if(!valid){
            showToast("结束时间必须大于开始时间");
            return false;
        }
        return true;
    }
}
