/*
 * Loads the shop's monthly bills, from a fixed start date to today, through the presenter. It
 * groups them into one expandable header per year. The adapter shares the items list, so the
 * groups built in onBillLoaded appear after notifyDataSetChanged. Tapping a month opens
 * MonthlyBillDetailsActivity with that item passed as a serializable extra.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.ExpandableItemAdapter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.MonthlyBillItem;
import io.dcloud.H53DA2BA2.bean.MonthlyBillResult;
import io.dcloud.H53DA2BA2.mvp.contract.BillContract;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.mvp.presenter.MonthlyBillPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MonthlyBillActivity extends BaseMvpActivity<BillContract.BillView, MonthlyBillPresenter> implements BillContract.BillView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    private String shopId;
    private String startDate;
    private String endDate;

    /**
     * Holds only MonthlyBillItem year headers at the top level. It is never cleared, so another
     * result would append into the existing year groups.
     */
    ArrayList<MultiItemEntity> items=new ArrayList<>();

    private ExpandableItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_bill;
    }

    @Override
    protected void initViews() {
        setTitleText("月份账单");
        shopId=UserInfoManger.getInstance().getUserInfo().getShopId();
        // The date range is fixed at 2018-01-01, and the end date is today formatted as
        // yyyy-MM-dd.
        startDate="2018-01-01";
        endDate= DateUtils.formatNow("yyyy-MM-dd");
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        adapter=new ExpandableItemAdapter(items);
        adapter.setOnBillItemClickListener(new ExpandableItemAdapter.OnBillItemClickListener() {
            @Override
            public void onBillItemClick(MonthlyBillResult.MonthlyBillItem item) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("item", item);
                jumpTo(bundle,MonthlyBillDetailsActivity.class);
            }
        });
        swipe_target.setAdapter(adapter);
        // Expanding here acts on the still-empty list. It is called again after data arrives.
        adapter.expandAll();
        loadBills();
    }

    @Override
    protected void initData() {

    }

    private void loadBills(){
        // Request code 3 is passed back through onBillLoaded or onError.
        presenter.loadMonthlyBill(presenter.buildMonthlyBillBean(shopId,startDate,endDate),3);
    }

    @Override
    public void onBillLoaded(MonthlyBillResult result, int requestCode) {
        if(result.isSuccess()){
            List<MonthlyBillResult.MonthlyBillItem> data = result.getData();
            if(data!=null){
                // Reversed in place before grouping, so years appear in the order first seen and
                // months stay in reversed order. For example, [2019-02, 2018-12, 2019-01] becomes
                // [2019-01, 2018-12, 2019-02], which gives 2019 holding 01 then 02, followed by
                // 2018 holding 12.
                Collections.reverse(data);
                // Group the monthly entries under one expandable item per year
                for (int i=0;i<data.size();i++){
                    String year= DateUtils.reformatDate(data.get(i).getStartDoTime(),"yyyy");
                    // The year lookup is a linear scan, and it runs a second time in the else
                    // branch to fetch the group.
                    if(findYearIndex(items,year)==-1){
                        MonthlyBillItem billItem=new MonthlyBillItem(year);
                        ArrayList objects = new ArrayList<>();
                        objects.add(data.get(i));
                        billItem.setSubItems(objects);
                        items.add(billItem);
                    }else{
                        MonthlyBillItem billItem=(MonthlyBillItem)items.get(findYearIndex(items,year));
                        List subItems = billItem.getSubItems();
                        // A header may exist without a child list, so one is created instead of
                        // appended to.
                        if(subItems==null){
                            ArrayList objects = new ArrayList<>();
                            objects.add(data.get(i));
                            billItem.setSubItems(objects);
                        }else{
                            subItems.add(data.get(i));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Expanding after the notify opens the newly added year groups.
                adapter.expandAll();
            }else{
                // The empty view is set only when data is null. An empty list adds no headers and
                // shows no empty view.
                adapter.setEmptyView(getEmptyView());
            }
        }else{
            showToast(result.getMessage());
        }
    }

    /**
     * Every entry is cast to MonthlyBillItem. The method returns the index of the first header
     * whose year equals the given one, or -1.
     */
    private int findYearIndex(ArrayList<MultiItemEntity> items,String year){
        for (int i=0;i<items.size();i++){
            String curYear = ((MonthlyBillItem) items.get(i)).getYear();
            if(year.equals(curYear)){
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onError(int requestCode) {

    }
}
