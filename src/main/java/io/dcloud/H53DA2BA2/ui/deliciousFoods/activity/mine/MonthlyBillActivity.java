/*
 * Lists the shop's monthly bills grouped by year in an expandable list. initView sets up the shop
 * id, the date range from a fixed start to today and an adapter over billItems, then loads the
 * data. onMonthlyBillResult places each returned bill under a year header, using findYearIndex to
 * find or create the header, then refreshes and expands the list. Tapping a bill opens
 * MonthlyBillDetailsActivity with that bill.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.MonthlyBillContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MonthlyBillPresenter;
import io.dcloud.H53DA2BA2.adapter.ExpandableItemAdapter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.MonthlyBillItem;
import io.dcloud.H53DA2BA2.bean.MonthlyBillResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description:月份账单
 */

public class MonthlyBillActivity extends BaseMvpActivity<MonthlyBillContract.MonthlyBillView, MonthlyBillPresenter> implements MonthlyBillContract.MonthlyBillView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private ExpandableItemAdapter billAdapter;
    /**
     * The same list the adapter shows; it may hold only MonthlyBillItem year headers, because
     * findYearIndex casts every element to that type.
     */
    ArrayList<MultiItemEntity> billItems = new ArrayList<>();
    private String shopId;
    private String startDate;
    private String endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_bill;
    }

    @Override
    protected void initView() {
        setTitleText("月份账单");
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        startDate = "2018-01-01";
        // The end of the range is today's date in the same yyyy-MM-dd form as the start.
        endDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        billAdapter = new ExpandableItemAdapter(billItems);
        billAdapter.setOnBillClickListener(new ExpandableItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MonthlyBillResult.MonthlyBillItem item) {
                Bundle bundle = new Bundle();
                // The clicked bill travels as a Serializable under key "item", which
                // MonthlyBillDetailsActivity.getBundleExtras reads back.
                bundle.putSerializable("item", item);
                openActivity(bundle, MonthlyBillDetailsActivity.class);
            }
        });
        swipe_target.setAdapter(billAdapter);
        // Expanding here covers the still-empty list; it is repeated after data arrives so that
        // new headers open too.
        billAdapter.expandAll();
        loadBills();
    }

    @Override
    protected void initListener() {
    }

    private void loadBills() {
        presenter.getMonthlyBill(presenter.createBillParams(shopId, startDate, endDate), 3);
    }

    @Override
    public void onMonthlyBillResult(MonthlyBillResult rs, int requestCode) {
        if (rs.isSuccess()) {
            List<MonthlyBillResult.MonthlyBillItem> billList = rs.getData();
            if (billList != null) {
                // Reversing in place means both the year headers and the months under each are
                // added in the opposite of the order the server sent them.
                Collections.reverse(billList);
                for (int i = 0; i < billList.size(); i++) {
                    String year = DateUtils.formatDate(billList.get(i).getStartDoTime(), "yyyy");
                    // For example, if the reversed list has bills in years A, A, B: the first A
                    // creates a header at index 0 with one sub item, the second A is found at 0
                    // and appended, and B creates a header at index 1.
                    int position = findYearIndex(billItems, year);
                    if (position == -1) {
                        MonthlyBillItem billItem = new MonthlyBillItem(year);
                        ArrayList<MonthlyBillResult.MonthlyBillItem> itemList = new ArrayList<>();
                        itemList.add(billList.get(i));
                        billItem.setSubItems(itemList);
                        billItems.add(billItem);
                    } else {
                        // Looks the year up again, which yields the same index as position.
                        MonthlyBillItem monthlyBillItem = (MonthlyBillItem) billItems.get(findYearIndex(billItems, year));
                        List<MonthlyBillResult.MonthlyBillItem> subItems = monthlyBillItem.getSubItems();
                        // A header whose sub item list is null gets a new list starting with this
                        // bill.
                        if (subItems == null) {
                            ArrayList<MonthlyBillResult.MonthlyBillItem> itemList1 = new ArrayList<>();
                            itemList1.add(billList.get(i));
                            monthlyBillItem.setSubItems(itemList1);
                        } else {
                            subItems.add(billList.get(i));
                        }
                    }
                }
                // Results are appended to billItems without clearing it, so a repeated load would
                // add more sub items to the existing headers.
                billAdapter.notifyDataSetChanged();
                billAdapter.expandAll();
            } else {
                // The empty view appears only when data is null; an empty list just notifies the
                // adapter.
                billAdapter.setEmptyView(getEmptyView());
            }
        } else {
            showToast(rs.getMessage());
        }
    }

    /**
     * A linear scan that returns the first header whose year equals the given text, or -1 when
     * there is none.
     */
    private int findYearIndex(ArrayList<MultiItemEntity> billItems, String year) {
        int index = -1;
        for (int i = 0; i < billItems.size(); i++) {
            if (year.equals(((MonthlyBillItem) billItems.get(i)).getYear())) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onRequestFailed(int requestCode) {
    }
}
