/*
 * Shows a paged list of the shop's goods so that one can be picked for an activity, using the
 * activity id and the goods it already has from the bundle. Pull-to-refresh and load-more both
 * call loadCommodities through the presenter, and the presenter answers in showCommodities. That
 * method flags goods already in the activity and merges the page into the adapter. Tapping a free
 * good opens ActSettingsActivity for a result, and a result code of 1 coming back is passed on to
 * this screen's caller before it closes. readBundleArgs must run before any tap, because actId and
 * selectedGoods are only set there.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contracts.contract;
import io.dcloud.H53DA2BA2.mvp.presenters.presenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.CommodityInfo;
import io.dcloud.H53DA2BA2.bean.CommodityResult;
import io.dcloud.H53DA2BA2.bean.GetActGood;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动选择商品
 */
public class HDChooseCommodityActivity extends BaseMvpActivity<contract.View, presenter> implements BaseQuickAdapter.OnItemClickListener, contract.View {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.head_view)
    TextView head_view;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Built in initViews; its getData call, given the refresh flag, returns the list that
     * commodities then points to.
     */
    private CommonAdapter adapter;
    /**
     * Rows currently shown; onItemClick reads it by adapter position, so it has to stay the list
     * the adapter displays.
     */
    protected List<CommodityInfo> commodities = new ArrayList<>();
    /**
     * Read from the logged-in user in initViews and sent with every page request.
     */
    private String shopId;
    /**
     * Goods already in the activity, read from the bundle key actGoodList; it is null when the key
     * is absent, and markAddedGoods allows for that.
     */
    private List<GetActGood> selectedGoods;
    private String actId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hd_choose_commodity;
    }

    @Override
    protected void readBundleArgs(Bundle bundleArgs) {
        super.readBundleArgs(bundleArgs);
        actId = bundleArgs.getString("actId");
        selectedGoods = (List<GetActGood>) bundleArgs.getSerializable("actGoodList");
    }

    @Override
    protected void initViews() {
        setToolbarTitle("选择商品");
        // Sets the delay and the scroll-back time, both in milliseconds, used when a refresh
        // finishes.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter(R.layout.item_hd_choose_commodity, commodities) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (CommodityInfo) item);
            }

            protected void bindItem(BaseViewHolder viewHolder, CommodityInfo dataItem) {
                ImageLoader.getInstance().loadImage(dataItem.getSkuPic(), (ImageView) viewHolder.getView(R.id.good_img));
                viewHolder.setText(R.id.good_title, dataItem.getSkuName());
                viewHolder.setText(R.id.selling_price, dataItem.getSellPrice());
            }
        };
        swipe_target.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // 商家id
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Entering the refreshing state on every resume lets the refresh listener reload from the
        // first page, so goods added elsewhere appear on return.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the page before loading, while load-more advances it before
                // loading.
                resetPage();
                loadCommodities();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                loadCommodities();
            }
        });

    }

    private void loadCommodities() {
        // Sends the inherited pageIndex with the shop id; the response arrives in showCommodities.
        mPresenter.getCommodityList(mPresenter.buildCommodityParams(String.valueOf(pageIndex), "1", shopId), 2);
    }

    @Override
    public void onLoadingChanged(int requestCode) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (commodities == null) {
            return;
        }
        // The position comes straight from the adapter and indexes commodities.
        CommodityInfo item = commodities.get(position);
        boolean addAct = item.isAddAct();
        // Goods flagged by markAddedGoods only show the tip dialog. Others open the settings
        // screen with request code 0, carrying the good and the activity id.
        if (!addAct) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", item);
            bundle.putString("actId", actId);
            openActivityForResult(bundle, 0, ActSettingsActivity.class);
        } else {
            showTipDialog("该菜品已经参加过活动了，不可以再次参加！", true);
        }
    }

    @Override
    public void showCommodities(CommodityResult result, int requestCode) {
        // Both indicators are stopped first, so a failed or empty response does not leave a
        // spinner running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            CommodityResult data = result.getData();
            if (data != null) {
                List<CommodityInfo> list = data.getList();
                if (list != null) {
                    // Joined goods are marked before they reach the adapter, so onItemClick sees
                    // the flag.
                    List<CommodityInfo> list1 = markAddedGoods(list);
                    commodities = adapter.getData(list1, isRefresh);
                } else {
                    adapter.setAdapterEmptyView(createEmptyView(), isRefresh);
                }
                // An empty result hides the header and shows an empty view whose add_good button
                // opens AddGoodsActivity.
                if (commodities.size() > 0) {
                    head_view.setVisibility(View.VISIBLE);
                } else {
                    head_view.setVisibility(View.GONE);
                    View view = LayoutInflater.from(context).inflate(R.layout.hd_choose_commodity_empty, null, false);
                    TextView add_good = (TextView) view.findViewById(R.id.add_good);
                    add_good.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivity(AddGoodsActivity.class);
                        }
                    });
                    adapter.setAdapterEmptyView(view);
                }
            }
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * 标记已参与过活动的商品
     */
    private List<CommodityInfo> markAddedGoods(List<CommodityInfo> list) {
        // Compares every selected id with every listed id and sets the flag in place on the same
        // objects. For selected ids A and B and listed ids B and C, only B is flagged. A null
        // selection or an empty page returns the list untouched.
        if (selectedGoods != null && list.size() > 0) {
            for (int i = 0; i < selectedGoods.size(); i++) {
                String id = selectedGoods.get(i).getId();
                for (int j = 0; j < list.size(); j++) {
                    String id1 = list.get(j).getId();
                    if (id.equals(id1)) {
                        list.get(j).setAddAct(true);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 from ActSettingsActivity closes this screen with the same code so the
        // caller learns of it; other codes keep the user here.
        if (data == null) {
            return;
        }
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    /**
     * Shows a cancelable message dialog that ignores touches outside it; both callbacks are empty,
     * so either button only dismisses it.
     */
    public void showTipDialog(String msg, boolean goback) {
        new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle("提示信息")
                .setMessage(msg)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object arg) {

                    }

                    @Override
                    public void cancel(Object arg) {

                    }
                })
                .show();

    }
}
