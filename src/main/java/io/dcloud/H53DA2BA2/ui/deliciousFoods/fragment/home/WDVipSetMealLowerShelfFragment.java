/*
 * Lists a shop's VIP set-meal goods page by page, and lets the user edit, restock, pin or put a
 * row back on sale from one shared popup. Pull-to-refresh, load-more and RxBus events all reset or
 * advance the page and then call requestGoodsList. Results come back through the VipSetMealView
 * callbacks, tagged 2 for list loads and 3 for actions. Each row's more button records its
 * position in selectedPosition before it shows the popup, and every popup action reads goodsList
 * at that index, so goodsList must match the adapter's rows. Successful actions restart the
 * refresh spinner to reload the list, and a successful on-shelf also posts WDUpdateVipGoodsList on
 * RxBus.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.binding.RxBus;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.VipSetMealContract;
import io.dcloud.H53DA2BA2.mvp.presenter.VipSetMealPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ListVipGoodsResult;
import io.dcloud.H53DA2BA2.bean.WDUpdateVipGoodsList;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WDVipEditSetMealActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import android.widget.ImageView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;

public class WDVipSetMealLowerShelfFragment extends BaseMvpFragment<VipSetMealContract.VipSetMealView, VipSetMealPresenter> implements VipSetMealContract.VipSetMealView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Rows behind the adapter; onGoodsListResult reassigns it so that selectedPosition and
     * item-click positions keep indexing the displayed rows.
     */
    protected List<ListVipGoodsResult> goodsList = new ArrayList<>();
    private CommonAdapter adapter;

    private String shopId; //店铺id

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wdvip_setmeal_lowershelf;
    }

    @Override
    protected void initView() {
        initRecyclerView();

        initPopupWindow();

        // Read once here, and every list request sends this shop id.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();

        appProxy = new AppProxy(getContext());
        // Turning the spinner on is relied on to fire the refresh listener, which resets the page
        // and loads the first page of the list.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initPopupWindow() {
        // The popup is 108 dp wide, and -2 is Android's wrap-content layout value for its height.
        popupWindow = new PopupDialog(DensityUtils.dp2px(108f), -2);
        popupWindow.create(getActivity(), R.layout.layout_wdvip_setmeal_pop);
        // Outside taps don't close it, so the action handlers below dismiss it themselves.
        popupWindow.setOutsideDismiss(false);

        popupView = popupWindow.getPopupView();
        TextView edit_tv = popupView.findViewById(R.id.edit_tv);
        TextView replenish_stock_tv = popupView.findViewById(R.id.replenish_stock_tv);


        TextView operationTv = popupView.findViewById(R.id.operation_tv);
        // The popup layout's operation button is relabelled here to the on-shelf action.
        operationTv.setText("上架");
        //置顶
        TextView set_top = popupView.findViewById(R.id.set_top);


        ViewClickHelper.bindClick(replenish_stock_tv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                popupWindow.dismissPopup();

                // The row is captured before the dialog opens, so it stays fixed even if
                // selectedPosition changes while the dialog is up.
                ListVipGoodsResult goods = goodsList.get(selectedPosition);

                appProxy.showInputBoxDialog(false, false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void cancel(Object data) {

                    }

                    @Override
                    public void ok(Object data) {
                        // Only the first SKU entry is restocked, and goods with no SKU entries are
                        // ignored without a message.
                        List<ListVipGoodsResult.ActGoodsSkuOuts> actGoodsSkuOuts = goods.getActGoodsSkuOuts();
                        if (actGoodsSkuOuts==null||actGoodsSkuOuts.size()<=0){
                            return;
                        }
                        String actGoodsSkuId = actGoodsSkuOuts.get(0).getId();
                        String actId = actGoodsSkuOuts.get(0).getActId();
                        String stock = (String) data;

                        // The input is parsed before the empty check, and for empty input the
                        // parsed value goes unused. Example: "10001" is rejected by the cap below,
                        // while "500" passes and is sent as the original string.
                        int stockCount = StringUtils.toInt(stock);
                        if (TextUtils.isEmpty(stock)) {
                            showToast("请输入有效的库存");
                            return;
                        }
                        if (stockCount>10000){
                            showToast("有效的库存不能大于10000份");
                            return;
                        }
                        //调用接口 补货
                        if (!TextUtils.isEmpty(actGoodsSkuId)&&!TextUtils.isEmpty(actId)&&!TextUtils.isEmpty(stock)){
                            // Tag 3 marks an action request, so onRequestComplete leaves the
                            // spinners alone for it.
                            presenter.requestReplenishStock(presenter.buildStockParams(actGoodsSkuId,stock,actId),3);
                        }

                    }
                });
            }
        });

        ViewClickHelper.bindClick(operationTv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {


                ListVipGoodsResult goods = goodsList.get(selectedPosition);
                String goodsName = goods.getSkuName();

                new AppProxy(getContext()).setHintDialog(StringUtils.concat(new String[]{"请确认是否上架 \"", goodsName, "\" ?"}), false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void cancel(Object data) {

                    }

                    @Override
                    public void ok(Object data) {

                        //如果当前时间大于有限日期
                        List<ListVipGoodsResult.ActGoodsSkuOuts> actGoodsSkuOuts = goods.getActGoodsSkuOuts();
                        // Expiry is checked only on the first SKU entry; with no entries the check
                        // is skipped and the request still goes out.
                        if (actGoodsSkuOuts!=null&&actGoodsSkuOuts.size()>0){
                            String expiryDate = actGoodsSkuOuts.get(0).getExpiryDate();
                            // The request proceeds only when DateUtils.isLater finds the expiry
                            // date later than today's date; otherwise the meal must be edited
                            // first.
                            boolean isOverDays = DateUtils.isLater(expiryDate, DateUtils.getCurrentDate());
                            if (!isOverDays){
                                showToast("有效时间已经过期，请先修改！");
                                return;
                            }
                        }

                        // Sends status "1" for this goods id, and the outcome arrives in
                        // onShelfResult.
                        presenter.requestShelfStatus(presenter.buildShelfParams(goods.getId(),"1"),3);
                    }
                });
                // This runs right after the dialog is shown, before the user answers; goods was
                // already captured above.
                popupWindow.dismissPopup();


            }
        });

        ViewClickHelper.bindClick(edit_tv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {

                ListVipGoodsResult entity = goodsList.get(selectedPosition);
                // A null row returns early and leaves the popup open.
                if (entity == null) return;

                Bundle bundle = new Bundle();
                bundle.putString("id", entity.getId());
                openActivity(bundle, WDVipEditSetMealActivity.class);

                popupWindow.dismissPopup();

            }
        });

        //置顶点击事件
        ViewClickHelper.bindClick(set_top, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {

                ListVipGoodsResult entity = goodsList.get(selectedPosition);
                //置顶然后刷新一下
                presenter.requestSetTop(presenter.buildTopParams(entity.getId()),3);

                popupWindow.dismissPopup();

            }
        });

    }


    private void initRecyclerView() {
        // The spinner holds 300 ms after completion, then takes 300 ms to scroll back.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps a reference to this fragment so that its row listeners can set
        // selectedPosition and show popupWindow.
        adapter = new ListAdapter(this, R.layout.item_wdvip_setmeal, goodsList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到编辑套餐详情
                Bundle bundle = new Bundle();
                // Tapping a row body opens the same edit screen as the popup's edit action, keyed
                // by "id".
                bundle.putString("id", goodsList.get(position).getId());
                openActivity(bundle, WDVipEditSetMealActivity.class);
            }
        });
        swipe_target.setAdapter(adapter);
    }

    PopupDialog popupWindow;
    View popupView;
    /**
     * Index into goodsList of the row whose more button was tapped last.
     * MoreOperationClickListener sets it before the popup shows.
     */
    int selectedPosition;



    @Override
    protected void initListener() {

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page, while load-more below advances the
                // page instead.
                resetPage();
                requestGoodsList();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                requestGoodsList();
            }
        });

        disposables = new CompositeDisposable();
        // Any WDUpdateVipGoodsList event reloads from the first page, including the one this
        // fragment posts in onShelfResult. The subscription is kept in disposables for onDestroy.
        RxBus.getDefault().toObservable(WDUpdateVipGoodsList.class).subscribe(new Observer<WDUpdateVipGoodsList>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
            @Override
            public void onNext(WDUpdateVipGoodsList wdUpdateVipGoodsList) {
                resetPage();
                requestGoodsList();
            }
            @Override
            public void onError(Throwable e) { }
            @Override
            public void onComplete() { }
        });
    }
    private CompositeDisposable disposables;

    private AppProxy appProxy;

    private void requestGoodsList() {
        // Asks for page pageNum with the fixed "2" parameters and tags the call 2, so
        // onRequestComplete can match its completion.
        presenter.requestGoodsList(presenter.buildListParams(shopId, "2", String.valueOf(pageNum),"2"), 2);
    }


    @Override
    public void onGoodsListResult(ListVipGoodsResult rsBase, int num) {

        // Both spinners stop first, whichever of refresh or load-more started this request.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (rsBase.isSuccess()) {
            RSNewList rsBaseList = (RSNewList) rsBase.getData();
            if (rsBaseList != null && rsBaseList.getList() != null) {
                List<ListVipGoodsResult> goods = rsBaseList.getList();
                // loadMode is passed so the adapter can handle both refresh and load-more pages.
                // The list it returns becomes goodsList, so popup positions keep matching the
                // rows.
                goodsList = adapter.getData(goods,loadMode);
            } else {
                // A missing page or missing list shows the empty view instead.
                adapter.setAdapterEmptyView(getEmptyView(),loadMode);
            }
        } else {
            showToast(rsBase.getMessage());
        }


    }

    @Override
    public void onShelfResult(BaseResult rsBase, int num) {
        if (rsBase.isSuccess()) {
            showToast("上架成功！");
            // Restarting the spinner reloads this list. The bus post then also triggers a reload
            // here and in any other subscriber.
            swipeToLoadLayout.setRefreshing(true);
            //通知列表刷新
            RxBus.getDefault().post(new WDUpdateVipGoodsList());
        } else {
            showToast(rsBase.getMessage());
        }
    }

    @Override
    public void onSetTopResult(BaseResult rsBase, int num) {
        if (rsBase.isSuccess()) {
            showToast("置顶成功！");
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast(rsBase.getMessage());
        }
    }

    /**
     * As in onSetTopResult, a success only restarts the refresh.
     */
    @Override
    public void onReplenishStockResult(BaseResult rsBase, int num) {

        if (rsBase.isSuccess()) {
            showToast("补充库存成功！");
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast(rsBase.getMessage());
        }

    }

    @Override
    public void onRequestComplete(int num) {
        // Only list requests, tagged 2, stop the spinners here, when they fail; their results stop
        // them in onGoodsListResult.
        if (num == 2) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBus subscription made in initListener, so events stop reaching a destroyed
        // fragment.
        RxBus.unsubscribe(disposables);
    }

    /**
     * Binds one row per goods item and wires each row's more button to the fragment's shared
     * popup.
     */
    static class ListAdapter extends CommonAdapter {
        PopupPositionHelper positionHelper;

        final WDVipSetMealLowerShelfFragment fragment;

        ListAdapter(WDVipSetMealLowerShelfFragment ownerFragment, int layoutResId, List data) {
            super(layoutResId, data);
            this.fragment = ownerFragment;
            this.positionHelper = new PopupPositionHelper();
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindGoods(holder, (ListVipGoodsResult) item);
        }

        protected void bindGoods(BaseViewHolder holder, ListVipGoodsResult goods) {
            if (goods == null) {
                return;
            }
            ImageLoader.getInstance().loadImage(goods.getSkuPic(), (ImageView) holder.getView(R.id.logo_iv));
            holder.setText(R.id.variety_of_dishes_title, goods.getSkuName());
            List<ListVipGoodsResult.ActGoodsSkuOuts> actGoodsSkuOuts = goods.getActGoodsSkuOuts();
            holder.setText(R.id.sales_volume_tv, goods.getSellNum());
            // Price, stock and expiry are blanked first, so a recycled row never keeps the
            // previous goods' values when this one has no SKU entries.
            holder.setText(R.id.member_price_tv, "");
            holder.setText(R.id.stock_tv, "");
            holder.setText(R.id.expiryDate, "");
            if ((actGoodsSkuOuts != null) && (actGoodsSkuOuts.size() > 0)) {
                String expiryDate = actGoodsSkuOuts.get(0).getExpiryDate();
                String stockNum = actGoodsSkuOuts.get(0).getStockNum();
                // The member price comes from the first SKU's promotion rules and is shown only
                // when those rules exist.
                ListVipGoodsResult.GoodsPromotionRules goodsPromotionRules = actGoodsSkuOuts.get(0).getGoodsPromotionRules();
                if (goodsPromotionRules != null) {
                    String actAmount = goodsPromotionRules.getActAmount();
                    String money = StringUtils.formatMoney(actAmount);
                    holder.setText(R.id.member_price_tv, StringUtils.concat(new String[]{StringUtils.getCurrencySymbol(), money}));
                }
                holder.setText(R.id.stock_tv, stockNum);
                // The date pattern embeds literal year, month and day text along with the expiry
                // suffix.
                holder.setText(R.id.expiryDate, DateUtils.formatDate(expiryDate, "yyyy年MM月dd日过期"));
                holder.getView(R.id.xia_jia_view).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.goods_state)).setText("已下架");
            }
            holder.setText(R.id.original_price, StringUtils.concat(new String[]{StringUtils.getCurrencySymbol(), StringUtils.formatMoney(goods.getSellPrice())}));
            holder.getView(R.id.xia_jia_view).setVisibility(View.VISIBLE);
            // The position is captured at bind time and handed to the listener, which copies it
            // into selectedPosition on tap.
            int position = holder.getLayoutPosition();
            ((ImageView) holder.getView(R.id.more_operation_iv)).setOnClickListener(new MoreOperationClickListener(this, position));
        }
    }

    /**
     * Opens the fragment's single popup beside a row's more button and records which row the popup
     * is for.
     */
    static class MoreOperationClickListener implements View.OnClickListener {

        final ListAdapter adapter;
        final int position;

        MoreOperationClickListener(ListAdapter adapter1, int i) {
            adapter = adapter1;
            position = i;
        }

        @Override
        public void onClick(View view) {
            PopupPositionHelper popupPositionHelper = adapter.positionHelper;
            // getPopupLocation gives the x and y for showPopup, and y is then moved 20 lower.
            int[] location = PopupPositionHelper.getPopupLocation(view, adapter.fragment.popupView);
            location[1] += 20;
            // This must be set before the popup shows, because every popup action reads goodsList
            // at this index.
            adapter.fragment.selectedPosition = position;
            adapter.fragment.popupWindow.showPopup(view, 8388659, location[0], location[1]);
        }
    }
}
