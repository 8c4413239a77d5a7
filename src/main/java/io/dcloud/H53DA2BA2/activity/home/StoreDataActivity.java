/*
 * Shows today's and yesterday's sales figures for each branch shop side by side, with a growth
 * rate per shop. initViews sets the date windows and the header, builds an adapter over
 * todayItems, and calls loadData, which clears both lists and asks the presenter for today's data.
 * The today answer fills the header and then sends the yesterday query. The yesterday answer fills
 * todayItems from the saved today data and yesterdayItems from its own data, and refreshes the
 * list. Each row pairs the two lists by position and passes both amounts to updateGrowthRate,
 * which picks the text, colour and icon.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.StoreDataInfo;
import io.dcloud.H53DA2BA2.bean.StoreDataResult;
import io.dcloud.H53DA2BA2.mvp.contract.StoreDataContract;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.Arithmetic;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.mvp.presenter.StoreDataPresenter;

import java.util.ArrayList;
import java.util.List;

// 门店数据
public class StoreDataActivity extends BaseMvpActivity<StoreDataContract.StoreDataView, StoreDataPresenter> implements StoreDataContract.StoreDataView {
    /**
     * These five views are set by StoreDataActivity_ViewBinding and set to null again by its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.order_and_voucher) TextView order_and_voucher;
    @BindView(R.id.swipe_target) RecyclerView swipe_target;
    @BindView(R.id.start_time) TextView start_time;
    @BindView(R.id.store_data_rl) TextView store_data_rl;
    @BindView(R.id.today_turnover_tv) TextView today_turnover_tv;
    /**
     * Query windows set in initViews: today runs from today to one day later, and yesterday from
     * one day before to today, so yesterdayEnd equals todayStart.
     */
    private String todayStart;
    private String todayEnd;
    private String yesterdayStart;
    private String yesterdayEnd;

    private CommonAdapter adapter;
    /**
     * Latest successful today answer. Its first element also carries the all-shop totals, and the
     * yesterday answer copies it into todayItems.
     */
    private List<StoreDataInfo> storeDataList;
    private String shopId;
    /**
     * Header values are kept as the strings the server returns; the constructor sets them to "0"
     * until the first today answer arrives.
     */
    private String todayTurnover;
    private String todayOrderCount;
    private String todayVoucherCount;
    /**
     * Sent with each query and handed back to onStoreDataLoaded, which uses it to tell the two
     * answers apart.
     */
    private String todayTag = "today";
    private String yesterdayTag = "yesterday";

    /**
     * The two lists are paired by index: the row at position i shows todayItems[i] and
     * yesterdayItems[i].
     */
    private List<StoreDataInfo> todayItems = new ArrayList<>();
    private List<StoreDataInfo> yesterdayItems = new ArrayList<>();


    /**
     * The header counters are set to "0" here so that initViews can format the order and voucher
     * text before any data arrives.
     */
    public StoreDataActivity() {
        todayTurnover = "0";
        todayOrderCount = "0";
        todayVoucherCount = "0";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_data;
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.store_data);

        todayStart = DateUtils.getToday();
        todayEnd = DateUtils.getDateFromToday(1);

        yesterdayStart = DateUtils.getDateFromToday(-1);
        yesterdayEnd = DateUtils.getToday();

        start_time.setText(StringUtils.appendSuffix(todayStart, "（今天）"));
        order_and_voucher.setText(StringUtils.formatString(context, R.string.business_data_order_voucher,
                todayOrderCount, todayVoucherCount));

        // The same shop id is used for both the today query and the yesterday query.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();

        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds the todayItems list itself, so clear and addAll on that list followed
        // by notifyDataSetChanged change the rows without passing in a new list.
        adapter = new CommonAdapter<StoreDataInfo>(R.layout.item_store_data, todayItems) {
            @Override
            protected void convert(BaseViewHolder helper, StoreDataInfo item) {
                bindItem(helper, item);
            }

            protected void bindItem(final BaseViewHolder holder, final StoreDataInfo info) {
                holder.setText(R.id.shop_name, info.getShopName());
                holder.setText(R.id.today_turnover_tv, info.getSoAmount());
                holder.setText(R.id.today_order_tv, info.getSolist());
                holder.setText(R.id.today_voucher_tv, info.getSoWriteoffList());

                // The row position is used as an index into yesterdayItems. The size check keeps
                // that index in range for both lists.
                int position = holder.getLayoutPosition();
                // When the sizes differ, the yesterday columns and the rate views keep whatever
                // text they already had.
                if (yesterdayItems != null && yesterdayItems.size() == todayItems.size()) {
                    holder.setText(R.id.yesterday_turnover_tv, yesterdayItems.get(position).getSoAmount());
                    holder.setText(R.id.yesterday_order_tv, yesterdayItems.get(position).getSolist());
                    holder.setText(R.id.yesterday_voucher_tv, yesterdayItems.get(position).getSoWriteoffList());
                    updateGrowthRate(info.getSoAmount(), yesterdayItems.get(position).getSoAmount(), holder.getView(R.id.growth_rate_icon), holder.getView(R.id.growth_rate_tv));
                }

                // Opens the history screen with today's window and this row's shop id, not the
                // logged-in shopId.
                holder.getView(R.id.historical_data_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("today_start", todayStart);
                        bundle.putString("today_end", todayEnd);
                        bundle.putString("shopid", info.getId());
                        jumpTo(bundle, DataRecordActivity.class);
                    }
                });

                holder.getView(R.id.today_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // time_type is 0 for the today card and 1 for the yesterday card; both
                        // cards pass the row's shop id.
                        bundle.putInt("time_type", 0);
                        bundle.putString("shopid", info.getId());
                        jumpTo(bundle, SpecifiedDateDetailsActivity.class);
                    }
                });

                holder.getView(R.id.yesterday_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("time_type", 1);
                        bundle.putString("shopid", info.getId());
                        jumpTo(bundle, SpecifiedDateDetailsActivity.class);
                    }
                });
            }
        };

        swipe_target.setAdapter(adapter);

        loadData();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResult(int state) {
    }

    // 先查询今天的数据，昨天的数据在回调中再查询
    private void loadData() {
        // Both lists are cleared before the query so that a repeated load does not add rows twice.
        // Rows only come back when the yesterday answer arrives.
        todayItems.clear();
        yesterdayItems.clear();

        // Request code 3 and the today tag; onStoreDataLoaded sends the yesterday query after this
        // answer arrives.
        presenter.queryStoreData(presenter.buildStoreDataParams(shopId, todayStart, todayEnd), 3, todayTag);
    }

    @Override
    public void onStoreDataLoaded(StoreDataResult result, int requestCode, String tag) {
        Log.i("onLoadStoreDataResult", tag);
        // The today answer fills only the header. Shop count and all-shop totals are read from the
        // first element. The list rows are added when the yesterday answer arrives.
        if (todayTag.equals(tag)) {
            if (result.isSuccess()) {
                storeDataList = result.getData();
                if (storeDataList != null && storeDataList.size() > 0) {
                    // The branch count is the number of elements in the today answer, shown for
                    // example as "分店(4)" for four shops.
                    store_data_rl.setText(StringUtils.concat("分店", "(",String.valueOf(storeDataList.size()),")"));
                    todayTurnover = storeDataList.get(0).getAllsoAmount();
                    todayOrderCount = storeDataList.get(0).getAllsolist();
                    todayVoucherCount = storeDataList.get(0).getAllsoWritelist();
                    order_and_voucher.setText(StringUtils.formatString(context, R.string.business_data_order_voucher,
                            todayOrderCount, todayVoucherCount));
                    today_turnover_tv.setText(todayTurnover);
                }
            } else {
                showToast(result.getMessage());
            }
        } else {
            if (result.isSuccess()) {
                // Today rows come from the today answer and yesterday rows from this one. On a first
                // load storeDataList is still null if the today query failed, and no rows are
                // added.
                if (result.getData() != null && storeDataList != null) {
                    todayItems.addAll(storeDataList);
                    yesterdayItems.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                showToast(result.getMessage());
            }
        }

        // This runs after either branch of the today answer, success or not, so the yesterday
        // query goes out even when the today query fails. The yesterday answer starts no further
        // query.
        if (todayTag.equals(tag)) {
            presenter.queryStoreData(presenter.buildStoreDataParams(shopId, yesterdayStart, yesterdayEnd), 3, yesterdayTag);
        }
    }


    // 更新增长率
    private void updateGrowthRate(String todayTurnover, String yesterdayTurnover, ImageView growth_rate_icon, TextView growth_rate_tv) {
        // Empty values clear the rate views, which a recycled row may still hold. A non-numeric
        // string makes parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(todayTurnover) || TextUtils.isEmpty(yesterdayTurnover)) {
            growth_rate_tv.setText("");
            growth_rate_icon.setBackgroundResource(0);
            return;
        }
        double todayTurnoverValue = Double.parseDouble(todayTurnover);
        double yesterdayTurnoverValue = Double.parseDouble(yesterdayTurnover);
        // A rise is shown in red with the up icon. A fall or an equal value is shown in green.
        if (todayTurnoverValue > yesterdayTurnoverValue) {
            //上涨
            //（今天的营业额 - 昨天的营业额）除以 昨天的营业额 = 增长率
            if (yesterdayTurnoverValue == 0) {
                // 昨天营业额为0
                //（今天的营业额-昨天的营业额）除以 （昨天的营业额+1）= 增长率
                double value = Arithmetic.divide2(todayTurnoverValue - yesterdayTurnoverValue, yesterdayTurnoverValue + 1, 2) * 100;
                // Yesterday is zero here, so dividing by yesterday + 1 avoids division by zero.
                // For example, today 50 gives 50 / 1 * 100 = 5000, shown as "5000.00%".
                growth_rate_tv.setText(StringUtils.concat(DataUtil.formatPrice(String.valueOf(value)), "%"));
            } else {
                // Example: today 150 and yesterday 100 give a ratio of 0.5, which becomes 50.0. A
                // rise is printed with formatPrice.
                double value = Arithmetic.divide2((todayTurnoverValue - yesterdayTurnoverValue), yesterdayTurnoverValue, 2) * 100;
                growth_rate_tv.setText(StringUtils.concat(DataUtil.formatPrice(String.valueOf(value)), "%"));
            }
            growth_rate_tv.setTextColor(Color.RED);
            growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_up);
        } else if (todayTurnoverValue < yesterdayTurnoverValue) {
            //（昨天的营业额 - 今天的营业额）除以 昨天的营业额 = 下降率
            if (todayTurnoverValue == 0) {
                // 今天营业额为0
                double value = Arithmetic.divide2(yesterdayTurnoverValue - todayTurnoverValue, yesterdayTurnoverValue, 2) * 100;
                growth_rate_tv.setText(StringUtils.concat(DataUtil.formatPrice(String.valueOf(value)), "%"));
            } else {
                double value = Arithmetic.divide2((yesterdayTurnoverValue - todayTurnoverValue), yesterdayTurnoverValue, 2) * 100;
                growth_rate_tv.setText(StringUtils.concat(DataUtil.formatPrice(String.valueOf(value)), "%"));
            }
            // A fall is printed without a minus sign; only the down icon shows the direction.
            growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_down);
            growth_rate_tv.setTextColor(Color.parseColor("#05b71e"));
        } else {
            // 持平
            growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_level_off);
            // Reached when the two amounts parse equal, including when both are zero.
            growth_rate_tv.setText("持平");
            growth_rate_tv.setTextColor(Color.parseColor("#05b71e"));
        }
    }
}
