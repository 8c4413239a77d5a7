/*
 * Shows today's sales for the signed-in user's shop and its branches, with a per-branch list that
 * compares today against yesterday. initView sets a date range from today to tomorrow, builds the
 * list adapter over dataList, and asks the presenter for the data. The presenter answers through
 * onLoadStoreDataResult, which fills the header from the first record and refills dataList. Each
 * row works out a growth-rate arrow and percentage in showGrowthRate, and tapping parts of a row
 * opens WriteOffRecordManageActivity for that branch.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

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
import io.dcloud.H53DA2BA2.mvp.contract.StoreDataContract;
import io.dcloud.H53DA2BA2.mvp.presenter.StoreDataPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.StoreDataInfo;
import io.dcloud.H53DA2BA2.bean.StoreDataResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.format.FormatUtils;
import io.dcloud.H53DA2BA2.libbasic.format.NumberUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreDataActivity extends BaseMvpActivity<StoreDataContract.StoreDataView, StoreDataPresenter>
    implements StoreDataContract.StoreDataView {
  @BindView(R.id.swipe_target)
  RecyclerView swipe_target;
  @BindView(R.id.order_and_voucher)
  TextView order_and_voucher;
  @BindView(R.id.today_turnover_tv)
  TextView today_turnover_tv;
  @BindView(R.id.start_time)
  TextView start_time;
  @BindView(R.id.store_data_rl)
  TextView store_data_rl;
  /**
   * startDate and endDate are date strings sent with each request; allOrderAmount and
   * allOrderWriteTotal keep the totals taken from the first record of the latest result.
   */
  private String shopId, startDate, endDate, allOrderAmount, allOrderWriteTotal;
  private CommonAdapter adapter;
  /**
   * dataList is the list the adapter renders, so it must be changed in place and never replaced;
   * storeDataList holds the last raw result.
   */
  private List<StoreDataInfo> dataList = new ArrayList<>(), storeDataList;
  /**
   * dateType tags each request and must match the tag in the reply, or the reply is ignored; the
   * counts start at "0" so the header reads zero before data arrives.
   */
  private String turnover = "0", orderCount = "0", voucherCount = "0", dateType = "today";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_store_data;
  }

  @Override
  protected void initView() {
    setToolbarTitle(R.string.store_data);
    // The range runs from today's date to the date one day ahead, which the presenter receives as
    // start and end.
    startDate = DateUtils.getCurrentDate();
    endDate = DateUtils.getDateByOffset(1);
    start_time.setText(StringUtils.concat(startDate, "（今天）"));
    // Fills the order and voucher line with the initial zero counts until the first result
    // replaces them.
    order_and_voucher.setText(StringUtils.formatString(context, R.string.business_data_order_voucher, orderCount, voucherCount));
    // The shop id comes from the stored user info, so user info must be loaded before this screen
    // opens.
    shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
    swipe_target.setLayoutManager(new LinearLayoutManager(context));
    // Each row shows the branch name, today's and yesterday's turnover and write-off counts, and a
    // growth indicator.
    adapter = new CommonAdapter<StoreDataInfo>(R.layout.item_store_data, dataList) {
      @Override
      protected void convert(BaseViewHolder helper, StoreDataInfo item) {
        String beforeAllShopTurnover = item.getBeforeAllShopTurnover(),
            allShopTurnover = item.getAllShopTurnover(), orderWriteOffTotal = item.getOrderWriteOffTotal(),
            beforeOrderWriteOffTotal = item.getBeforeOrderWriteOffTotal();

        helper.setText(R.id.shop_name, item.getShopName());
        helper.setText(R.id.today_turnover_tv, FormatUtils.formatAmount(allShopTurnover));
        helper.setText(R.id.today_voucher_tv, orderWriteOffTotal);

        helper.setText(R.id.yesterday_turnover_tv, FormatUtils.formatAmount(beforeAllShopTurnover));
        helper.setText(R.id.yesterday_voucher_tv, beforeOrderWriteOffTotal);

        // The rate is shown only when both turnover strings are present; otherwise the text and
        // icon are cleared so a reused row shows no leftover rate from another branch.
        if (!TextUtils.isEmpty(beforeAllShopTurnover) && !TextUtils.isEmpty(allShopTurnover)) {
          showGrowthRate(allShopTurnover, beforeAllShopTurnover,
              helper.getView(R.id.growth_rate_icon), helper.getView(R.id.growth_rate_tv));
        } else {
          helper.setText(R.id.growth_rate_tv, "");
          helper.getView(R.id.growth_rate_icon).setBackgroundResource(0);
        }

        // The history link and the today block both open the record screen with isToady set to
        // true; only the yesterday block sends false.
        helper.getView(R.id.historical_data_tv).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("shopid", item.getShopId());
            bundle.putBoolean("isToady", true);
            openActivity(bundle, WriteOffRecordManageActivity.class);
          }
        });

        helper.getView(R.id.today_rl).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isToady", true);
            bundle.putString("shopid", item.getShopId());
            openActivity(bundle, WriteOffRecordManageActivity.class);
          }
        });
        helper.getView(R.id.yesterday_rl).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isToady", false);
            bundle.putString("shopid", item.getShopId());
            openActivity(bundle, WriteOffRecordManageActivity.class);
          }
        });
      }

    };
    swipe_target.setAdapter(adapter);
    loadStoreData();
  }

  @Override
  protected void bindListeners() {

  }

  /**
   * Clearing before the request keeps a reload from appending a second copy of the rows.
   */
  private void loadStoreData() {
    dataList.clear();
    // The 3 is passed as the page number and comes back as currentPage in the callback; dateType
    // comes back as tab.
    presenter.requestStoreData(presenter.buildStoreDataParams(shopId, startDate, endDate), 3, dateType);
  }


  @Override
  public void onLoadStoreDataResult(StoreDataResult result, int currentPage, String tab) {
    Log.i("onLoadStoreDataResult", tab);
    // Replies whose tab does not match the current dateType are dropped, which guards against late
    // replies for an older request.
    if (dateType.equals(tab)) {
      if (result.isSuccess()) {
        storeDataList = result.getData();
        // An empty or null data list leaves the header and list as they were, with no message
        // shown.
        if (storeDataList != null && storeDataList.size() > 0) {
          // The header shows the branch count as the size of the result list.
          store_data_rl.setText(StringUtils.concat("分店(", String.valueOf(storeDataList.size()), ")"));
          // The shop-wide totals are read from the first record only, so every record is expected
          // to carry the same totals.
          StoreDataInfo info = storeDataList.get(0);
          allOrderAmount = info.getAllOrderAmount();
          allOrderWriteTotal = info.getAllOrderWriteTotle();
          today_turnover_tv.setText(FormatUtils.formatAmount(allOrderAmount));
          order_and_voucher.setText(StringUtils.formatString(context, R.string.business_data_order_voucher,
              FormatUtils.formatNumber(info.getAllsolist()), FormatUtils.formatNumber(allOrderWriteTotal)));
          // Rows are appended to the list the adapter already holds, then the adapter is told to
          // redraw.
          dataList.addAll(storeDataList);
          adapter.notifyDataSetChanged();
        }
      } else {
        showToast(result.getMessage());
      }
    }
  }

  private void showGrowthRate(String allShopTurnover, String beforeAllShopTurnover,
                              ImageView growth_rate_icon, TextView growth_rate_tv) {
    // Repeats the caller's emptiness check so the method cannot parse an empty string.
    if (TextUtils.isEmpty(allShopTurnover) || TextUtils.isEmpty(beforeAllShopTurnover)) return;
    // parseDouble throws NumberFormatException if either string is not a number.
    double rate, todayTurnover = Double.parseDouble(allShopTurnover),
        yesterdayTurnover = Double.parseDouble(beforeAllShopTurnover);
    // A zero base is counted as 1 so the rate stays defined
    if (todayTurnover > yesterdayTurnover) {
      // Example: today 150 and yesterday 100 give 50 / 100 = 0.5, times 100 = 50, shown as a red
      // 50% with the up icon; yesterday 0 and today 30 give 30 / 1 × 100 = 3000%.
      rate = NumberUtils.divide(todayTurnover - yesterdayTurnover,
          yesterdayTurnover == 0 ? yesterdayTurnover + 1 : yesterdayTurnover, 2) * 100;
      growth_rate_tv.setText(StringUtils.appendSuffix(FormatUtils.formatAmount(String.valueOf(rate)), "%"));
      growth_rate_tv.setTextColor(Color.RED);
      growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_up);
    } else if (todayTurnover < yesterdayTurnover) {
      // A drop is divided by yesterday's value in the same way and shown in green with the down
      // icon, e.g. today 80 and yesterday 100 give 20%.
      rate = NumberUtils.divide(yesterdayTurnover - todayTurnover,
          yesterdayTurnover == 0 ? yesterdayTurnover + 1 : yesterdayTurnover, 2) * 100;
      growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_down);
      growth_rate_tv.setText(StringUtils.appendSuffix(FormatUtils.formatAmount(String.valueOf(rate)), "%"));
      growth_rate_tv.setTextColor(Color.parseColor("#05b71e"));
    } else {
      growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_level_off);
      growth_rate_tv.setText("持平");
      growth_rate_tv.setTextColor(Color.parseColor("#05b71e"));
    }
  }

  @Override
  public void onLoadFinished(int currentPage) {

  }
}
