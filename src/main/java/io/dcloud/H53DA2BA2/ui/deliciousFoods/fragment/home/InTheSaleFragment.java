/*
 * Lists the dishes on sale for the user's shop page by page, and lets the merchant take a dish off
 * sale, put it back on sale, edit it or add one. The host must be a MenuUploadActivity, whose page
 * type picks the list endpoint and decides whether edit and add open the dish screens or the
 * time-limited flash-sale screen. Lists come back from the presenter through showList, and sale
 * changes through onOperationResult. A successful change reloads the list and posts
 * PullOffShelves. UpdateList and InTheSaleInfo bus events also reload the list.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.mvp.contract.InTheSaleContract;
import io.dcloud.H53DA2BA2.mvp.presenter.InTheSalePresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.GetInTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.GetInTheSaleResult;
import io.dcloud.H53DA2BA2.bean.InTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.PullOffShelves;
import io.dcloud.H53DA2BA2.bean.UpdateList;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.EditTheDishesActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.MenuUploadActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.ReleaseTheDishesActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.TimeLimitSecKillActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 出售中的菜品列表
 */
public class InTheSaleFragment extends BaseMvpFragment<InTheSaleContract.InTheSaleView, InTheSalePresenter>
        implements InTheSaleContract.InTheSaleView {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The empty-state panel is bound to ll_state2 and is shown in place of the list when a reply
     * comes back without a list.
     */
    @BindView(R.id.ll_state2)
    LinearLayout ll_state;
    @BindView(R.id.add_cai_pin)
    Button add_cai_pin;
    protected CommonAdapter adapter;
    protected List<GetInTheSaleInfo> items = new ArrayList<>();
    private String shopId;
    /**
     * The cached host is read for its page type by bindItem, loadList, showList and the click
     * handlers, so all of them depend on initData having run.
     */
    private MenuUploadActivity menuActivity;
    private String userId;
    private CompositeDisposable disposables;

    @Override
    protected void initData() {
        // This cast throws if the fragment is hosted by any other activity.
        menuActivity = (MenuUploadActivity) getActivity();

        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();

        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<GetInTheSaleInfo>(R.layout.item_in_the_sale, items) {
            @Override
            protected void convert(BaseViewHolder holder, GetInTheSaleInfo item) {
                bindItem(holder, item);
            }

            protected void bindItem(BaseViewHolder holder, final GetInTheSaleInfo info) {
                // Rows with no data are left unbound.
                if (info == null) return;

                ImageLoader.getInstance().display(info.getPicUrl(), (ImageView) holder.getView(R.id.logo_iv));
                holder.setText(R.id.variety_of_dishes_title, info.getSkuName());
                holder.setText(R.id.floor_price_tv, info.getAgioPrice());
                holder.setText(R.id.original_price_tv, info.getSellPrice());
                holder.setText(R.id.stock_tv, info.getStockNum());
                holder.setText(R.id.sales_volume_tv, info.getSellNum());//销量
                // isAppEdit from local storage only matters for page type "0", where the value "1"
                // hides the edit button.
                String isAppEdit = LocalStorage.getInstance().getString("isAppEdit");
                String sellTypes = "0";
                String inventoryTye = "0";
                if (sellTypes.equals(inventoryTye)) {
                    holder.getView(R.id.xia_jia_view).setVisibility(View.GONE);//设置隐藏下架的文字
                    holder.getView(R.id.put_on_sale_btn).setVisibility(View.GONE);//设置隐藏上架按钮
                    if ("0".equals(menuActivity.getPageType())) {
                        holder.getView(R.id.lower_frame_btn).setVisibility(View.VISIBLE);//显示下架按钮
                        holder.getView(R.id.edit_btn).setVisibility("1".equals(isAppEdit) ? View.GONE : View.VISIBLE);//显示编辑按钮
                    } else {
                        holder.getView(R.id.edit_btn).setVisibility(View.VISIBLE);//显示编辑按钮
                        holder.getView(R.id.lower_frame_btn).setVisibility(View.GONE);//隐藏下架按钮
                    }
                } else {
                    holder.getView(R.id.xia_jia_view).setVisibility(View.VISIBLE);//设置显示下架的文字
                    holder.getView(R.id.lower_frame_btn).setVisibility(View.GONE);//隐藏下架按钮
                    holder.getView(R.id.put_on_sale_btn).setVisibility(View.VISIBLE);//显示上架按钮
                    holder.getView(R.id.edit_btn).setVisibility(View.VISIBLE);//显示编辑按钮
                }
                holder.getView(R.id.lower_frame_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The confirmation cannot be dismissed by back or by an outside touch, and
                        // only ok sends the request.
                        new ConfirmDialog2.AlertBuilder(mContext)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle("提示")
                                .setMessage("是否确定下架")
                                .setCallback(new ConfirmDialog.DialogCallback() {
                                    @Override
                                    public void ok(Object obj) {
                                        String apiUrl = ApiConstant.菜品上架和下架.getApiAuthorUrl();
                                        // In the off-sale request, the "1" flag goes into the
                                        // request and also comes back as type0 to
                                        // onOperationResult, which picks its toast text from it.
                                        presenter.submitSale(presenter.buildSaleRequest(info.getSkuName(), info.getSkuType(), info.getStockNum(), info.getOpreatorId(),
                                                info.getOpreatorName(), info.getSellPrice(), info.getInPrice(), info.getAgioPrice(), info.getSkuInfo(), shopId,
                                                info.getId(), info.getPicUrl(), "1"), apiUrl, 3, "1");
                                    }

                                    @Override
                                    public void cancel(Object obj) {

                                    }
                                }).show();
                    }
                });
                holder.getView(R.id.put_on_sale_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        new ConfirmDialog2.AlertBuilder(mContext)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle("提示")
                                .setMessage("是否确定上架")
                                .setCallback(new ConfirmDialog.DialogCallback() {
                                    @Override
                                    public void ok(Object obj) {
                                        // A stock that does not parse above zero is replaced by
                                        // "15" before re-listing. For example, a stock of "0"
                                        // sends "15", while a stock of "8" sends "8".
                                        String stockNum = StringUtils.toInteger(info.getStockNum()) > 0 ? info.getStockNum() : "15";
                                        //修改商品库存
                                        String apiUrl = ApiConstant.菜品上架和下架.getApiAuthorUrl();
                                        presenter.submitSale(presenter.buildSaleRequest(info.getSkuName(), info.getSkuType(), stockNum,
                                                info.getOpreatorId(), info.getOpreatorName(), info.getSellPrice(), info.getInPrice(), info.getAgioPrice(), info.getSkuInfo(),
                                                shopId, info.getId(), info.getPicUrl(), "0"), apiUrl, 3, "0");
                                    }

                                    @Override
                                    public void cancel(Object obj) {

                                    }
                                }).show();
                    }
                });
                //编辑
                holder.getView(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item_data", info);
                        // The page type is passed along so the opened screen receives the same
                        // flow as the host.
                        bundle.putString("page_type", menuActivity.getPageType());
                        if ("0".equals(menuActivity.getPageType())) {
                            openActivity(bundle, EditTheDishesActivity.class);
                        } else {
                            // In the flash-sale flow, the item is marked as not deleted before the
                            // screen opens.
                            info.setIsDeleted("0");
                            openActivity(bundle, TimeLimitSecKillActivity.class);
                        }
                    }
                });
            }
        };

        swipe_target.setAdapter(adapter);
        // The first page is loaded before the bus subscriptions start.
        refreshData();

        observeEvents();


    }

    private void observeEvents() {
        // disposables is created here, so the dispose in onDestroy relies on initData having run.
        disposables = new CompositeDisposable();
        RxBus.getDefault().toObservable(UpdateList.class)
                .subscribe(new Observer<UpdateList>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(UpdateList updateList) {
                        // Either event reloads the list from its first page.
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        RxBus.getDefault().toObservable(InTheSaleInfo.class)
                .subscribe(new Observer<InTheSaleInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(InTheSaleInfo saleInfo) {
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // nextPage advances the inherited page counter before loadList reads it into the
                // request; onLoadFailed may roll it back.
                nextPage();
                loadList();
            }
        });

        add_cai_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add opens the dish release screen for page type "0" and the flash-sale screen
                // otherwise.
                if ("0".equals(menuActivity.getPageType())) {
                    openActivity(ReleaseTheDishesActivity.class);
                } else {
                    openActivity(TimeLimitSecKillActivity.class);
                }
            }
        });
    }

    private void refreshData() {
        // The order matters: the page is reset before loadList builds the request from pageNumber.
        resetPage();
        loadList();
    }

    @Override
    public void showList(GetInTheSaleResult result, int tag) {
        // Both indicators are stopped whatever the outcome.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            GetInTheSaleResult oInData = result.getData();
            // A successful reply with no data stops here, leaving the list, the empty panel and
            // the tab title unchanged.
            if (oInData == null) return;

            if (oInData != null && oInData.getList() != null) {
                List<GetInTheSaleInfo> mItems = oInData.getList();
                // The adapter merges or replaces rows according to isRefresh, and the list it
                // returns becomes items. The list is then made visible and the empty panel hidden.
                items = adapter.getData(mItems, isRefresh);

                ll_state.setVisibility(View.GONE);
                swipeToLoadLayout.setVisibility(View.VISIBLE);
            } else {
                ll_state.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setVisibility(View.GONE);
            }
            // The total is shown in the first tab's title; for example, a total of "12" gives
            // "出售中(12)".
            String total = oInData.getTotal();
            menuActivity.updateTabTitle(0, StringUtils.concat("出售中", "(", total, ")"));
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onOperationResult(Base base, int tag, String type0) {//type0是0-上架 1-下架
        // On success the list reloads from its first page, and PullOffShelves is posted on the bus
        // for any other subscriber.
        if (base.isSuccess()) {
            showToast("0".equals(type0) ? "上架成功" : "下架成功");
            refreshData();//刷新数据
            RxBus.getDefault().post(new PullOffShelves());
        } else {
            showToast("0".equals(type0) ? "上架失败" : "下架失败");
        }
    }

    @Override
    public void onLoadFailed(int tag) {
        // This undoes the page advance of a failed load-more, for example page 3 back to 2. It
        // applies only when the tag is 1 and the load was not a refresh.
        if (1 == tag && !isRefresh) {
            pageNumber--;
        }
    }

    private void loadList() {
        // Without a page type, no request is sent.
        if (TextUtils.isEmpty(menuActivity.getPageType())) return;
        // Page type "0" uses the dish on- and off-sale list endpoint, and every other type uses
        // the flash-sale one. Both send the current pageNumber and "0" as the last request field.
        String apiUrl = "0".equals(menuActivity.getPageType()) ? ApiConstant.砍菜上架和下架列表.getApiAuthorUrl()
                : ApiConstant.限时秒杀上架和下架添加菜品.getApiAuthorUrl();
        presenter.loadList(presenter.buildRequest(shopId, userId, String.valueOf(pageNumber), "0"),
                apiUrl, 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both bus subscriptions so that events no longer trigger reloads on a destroyed
        // fragment.
        RxBus.dispose(disposables);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_in_the_sale;
    }
}
