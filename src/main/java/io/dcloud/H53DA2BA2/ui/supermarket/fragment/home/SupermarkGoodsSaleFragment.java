/*
 * Runs the supermarket goods-management screen: a left list of categories, a grid of sub-classes,
 * and a right list of goods grouped under those sub-classes, with single and batch actions on
 * them. Loading is chained: loadGoodsData fetches categories, binding the selected left row posts
 * requestGoods, and onGoodsListResult rebuilds the sub-class grid and the flattened right list.
 * Each success result handler reloads categories, which restarts that chain. The normalMode flag
 * switches between browsing and batch selection and is kept in step with rightAdapter, the bottom
 * bars and the host activity's title. RxBus events trigger reloads or leave batch mode, and their
 * subscriptions are disposed in onDestroy.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import io.dcloud.H53DA2BA2.R;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.mvp.contract.GoodsSaleContract;
import io.dcloud.H53DA2BA2.mvp.presenter.GoodsSalePresenter;
import io.dcloud.H53DA2BA2.adapter.CategoryExpandAdapter;
import io.dcloud.H53DA2BA2.adapter.RightMultipleItemQuickAdapter;
import io.dcloud.H53DA2BA2.adapter.TwoLevelCategoryAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.ClassifyNameBean;
import io.dcloud.H53DA2BA2.bean.GoodsInfo;
import io.dcloud.H53DA2BA2.bean.LowerShelfBean;
import io.dcloud.H53DA2BA2.bean.LowerShelfStatusList;
import io.dcloud.H53DA2BA2.bean.MarketGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.MarketGoodsSkuVosRs;
import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.bean.MarketUpdateList;
import io.dcloud.H53DA2BA2.bean.RightGoodsBean;
import io.dcloud.H53DA2BA2.bean.SkuIdandInventory;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsClass;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsInventoryBean;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsStatus;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsUi;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.ClassifiedManageActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketEditGoodsActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketAddGoodsActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketCommodityManageActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view for result callbacks, as the right adapter's row-button listener,
 * and as the click target for the bottom operation buttons bound in initListener.
 */
public class SupermarkGoodsSaleFragment extends BaseMvpFragment<GoodsSaleContract.GoodsSaleView, GoodsSalePresenter> implements GoodsSaleContract.GoodsSaleView, RightMultipleItemQuickAdapter.OnRightItemListener,ViewClickHelper.OnBtnClickListener{




    RecyclerView leftRecycler;

    RecyclerView rightRecycler;

    LinearLayout batchOperationLl;

    LinearLayout operationLl;

    TextView bulkOperationTv;

    TextView restockingTv;

    TextView lowerShelfTv;

    TextView classifiedManageTv;

    TextView addGoodsTv;

    TextView moveTv;

    RecyclerView twoLevelRecycler;

    private CommonAdapter leftAdapter;

    private View emptyView;

    private TwoLevelCategoryAdapter twoLevelAdapter;


    /**
     * Refreshed from the right list's layout manager on each scroll callback.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;

    //左侧分类栏
    private List<MarketGoodsCategoryRs> categories = new ArrayList<>();

    private List<BaseViewHolder> categoryHolders = new ArrayList<>();






    private PopupDialog popWindow;
    private ExpandableListView expandList;
    private CategoryExpandAdapter classifyAdapter;
    private TextView selectCountTv;
    private RightMultipleItemQuickAdapter rightAdapter;

    //二级分类
    private List<ClassifyNameBean> classifyNames = new ArrayList<>();
    //右侧商品
    private List<RightGoodsBean> rightGoods = new ArrayList<>();

    /**
     * Layout position of the highlighted left category; -1 until one is chosen, and kept across
     * category reloads so the same row stays highlighted while it is still in range.
     */
    private int selectedPos = -1;

    /**
     * True while browsing; false in batch mode, where goods rows can be selected and the batch bar
     * replaces the normal bar.
     */
    private boolean normalMode = true;

    /**
     * Host activity, cast in initView; mode switches change its title and toolbar mode, so the
     * fragment must be hosted by that activity type.
     */
    private SupermarketCommodityManageActivity commodityActivity;

    /**
     * Category tree shown in the move-to-category popup; filled by onAllCategoryResult and also
     * checked by onResume to decide whether to refetch.
     */
    private List<CSGoodsCategoryRs> groupList = new ArrayList<>();


    /**
     * Holds both RxBus subscriptions made in initListener so onDestroy can dispose them together.
     */
    private CompositeDisposable disposables;

    private String shopId;
    private AppProxy appProxy;

    @Override
    protected void initView() {
        // Views are looked up before the init calls below, which attach layout managers, adapters
        // and listeners to them; updateBottomOperation(false) runs last so the screen opens in
        // normal mode.
        shopId = MarketUserInfoManger.getInstance().getShopId();
        moveTv = rootView.findViewById(R.id.move_tv);
        addGoodsTv = rootView.findViewById(R.id.add_supermarket_goods);
        classifiedManageTv = rootView.findViewById(R.id.classified_manage_tv);
        restockingTv = rootView.findViewById(R.id.restocking_tv);
        lowerShelfTv = rootView.findViewById(R.id.lower_shelf_tv);
        bulkOperationTv = rootView.findViewById(R.id.bulk_operation_tv);
        operationLl = rootView.findViewById(R.id.operation_ll);
        batchOperationLl = rootView.findViewById(R.id.batch_operation_ll);
        rightRecycler = rootView.findViewById(R.id.right_recyc);
        leftRecycler = rootView.findViewById(R.id.left_recyc);
        twoLevelRecycler = rootView.findViewById(R.id.two_level_category);
        // Inflated once with no parent and later set as the right list's empty view when the goods
        // response carries no data.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
        commodityActivity = (SupermarketCommodityManageActivity) getActivity();
        appProxy = new AppProxy(getContext());

        initTwoLevelCategory();
        initLeftRecycler();
        initRightRecycler();
        initPopWindow();
        updateBottomOperation(false);

    }

    @Override
    protected void initData() {
        super.initData();
        NetworkHelper.init();
        NetworkHelper.init(getContext());
        // Two requests start here: the left categories, whose binding leads on to the goods list,
        // and the full category tree for the move popup, with request codes 3 and 2 passed to the
        // presenter.
        loadGoodsData();
        presenter.requestAllCategories(presenter.buildAllCategoryParams(), 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the tree only when groupList already holds groups from an earlier response;
        // while it is empty nothing is requested here and the first load is left to initData.
        if (groupList != null && groupList.size() > 0) {
            presenter.requestAllCategories(presenter.buildAllCategoryParams(), 2);
        }
    }

    private void loadGoodsData() {
        // The category response reaches onCategoryResult, whose notify rebinds the selected left
        // row, and that bind posts requestGoods.
        presenter.request(presenter.buildCategoryParams(), 3);//3号请求
    }

    /**
     * 移动到分类弹窗
     */
    private void initPopWindow() {
        popWindow = new PopupDialog(PopupDialog.calcWidth(10), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.init(getActivity(), R.layout.layout_pop_move_classify);
        popWindow.setAnimationStyle(R.style.BasicBottomDialog);

        View view = popWindow.getContentView();
        selectCountTv = view.findViewById(R.id.select_goods_count);
        expandList = view.findViewById(R.id.expend_list);
        TextView cancel = view.findViewById(R.id.cancel_tv);
        TextView define = view.findViewById(R.id.define_tv);


        // Removes the default group arrow; together with the group-click listener below, groups
        // stay in whatever expanded state move_tv puts them.
        expandList.setGroupIndicator(null);

        classifyAdapter = new CategoryExpandAdapter(groupList);
        expandList.setAdapter(classifyAdapter);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, selected goods first and then a target category; either
                // failure shows a toast and returns before dismiss, so the popup stays open for
                // the user to correct the choice.
                List<String> goodSpuIds = rightAdapter.getSelectedSpuIds();
                if (goodSpuIds.size() <= 0) {
                    showToast("请先选择商品");
                    return;
                } else {
                    String categoryId = classifyAdapter.getSelectedCategoryId();
                    if (TextUtils.isEmpty(categoryId)) {
                        showToast("请选择分类");
                        return;
                    } else {
                        UpdateGoodsClass updateGoodsClass = new UpdateGoodsClass();
                        updateGoodsClass.setGoodsClassId(categoryId);
                        updateGoodsClass.setGoodsSpuIds(goodSpuIds);
                        presenter.request(presenter.buildParams(updateGoodsClass), 3);
                    }
                }
                // Reached only after a request was sent; the popup closes without waiting for the
                // result.
                popWindow.dismiss();
            }
        });

        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so tapping a group header neither
                // collapses nor expands it.
                return true;
            }
        });

    }


    public void scrollToPosition(int position) {
        // Puts the item at the top edge (offset 0) instead of just bringing it into view, so a
        // sub-class header position from onGoodsListResult lands at the top. The cast relies on
        // the LinearLayoutManager set in initRightRecycler.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rightRecycler.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(false);

    }


    /**
     * 初始化右侧商品列表
     */
    private void initRightRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rightRecycler.setLayoutManager(layoutManager);
        rightAdapter = new RightMultipleItemQuickAdapter(rightGoods);
        rightAdapter.setOnRightItemListener(this);
        rightRecycler.setAdapter(rightAdapter);
        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Image loads tagged with this fragment's Context are paused while a fling is
                // settling and resumed on any other state, idle or dragging.
                Picasso picasso = Picasso.with(getContext());

                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    picasso.pauseTag((Object) getContext());
                } else {
                    picasso.resumeTag(getContext());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //当右侧滑动时，二级分类选中项跟随改变
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                int position = layoutManager.findFirstVisibleItemPosition();
                // Scroll events can arrive while the list is empty or has no first visible item.
                if (rightGoods == null || rightGoods.size() == 0 || position == RecyclerView.NO_POSITION) {
                    return;
                }
                RightGoodsBean bean = rightGoods.get(position);

                // Sync reacts only when the top visible row is a sub-class header (item type 1);
                // while a goods row is on top the grid keeps its selection. Headers are matched by
                // name, so equal names resolve to the first grid entry. Example: with headers at 0
                // and 5, scrolling until row 5 is on top selects the second sub-class.
                if (1 == bean.getItemType()) {
                    for (int index = 0; index < classifyNames.size(); index++) {
                        if (bean.getClassifyName().equals(classifyNames.get(index).getClassifyName())) {
                            twoLevelAdapter.selectPosition(index);
                            return;
                        }
                    }
                }
            }
        });
    }


    //右侧中间布局的商品数据请求
    private void requestGoods(String gcidPath, String shopId) {
        if (presenter != null) {
            // Runs from the delayed runnable in bindCategory and from selectCategory; with no
            // presenter attached it does nothing. The request carries the fixed status code "SJ",
            // gcidPath and pageNum.
            presenter.requestGoodsList(presenter.buildGoodsListParams("SJ", gcidPath, String.valueOf(pageNum)), 3);//上架商品，3号请求
        }
    }

    /**
     * 初始化二级分类列表
     */
    private void initTwoLevelCategory() {
        // Sub-classes are laid out four per row.
        twoLevelRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        twoLevelAdapter = new TwoLevelCategoryAdapter(classifyNames);
        twoLevelRecycler.setAdapter(twoLevelAdapter);
        twoLevelAdapter.setListener(new TwoLevelCategoryAdapter.OnCategorySelectListener() {
            
            @Override
            public void onCategorySelected(int position) {
                // index is the header position recorded for this sub-class in onGoodsListResult;
                // the jump to it runs 150 ms after the tap on a Handler bound to the calling
                // thread's Looper.
                int index = classifyNames.get(position).getIndex();
                new Handler().postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        scrollToPosition(index);
                    }
                }, 150);
            }
        });
    }




    private void updateBottomOperation(boolean change) {
        // Without the host activity the whole switch is skipped, bottom bars included.
        if(commodityActivity == null) {
            Log.i("updateBottomOperationUI","崩溃");
            return;
        }
        // true shows the batch bar and batch title, false restores the normal bar and title;
        // exactly one of the two bars is visible afterwards.
        if (change) {

            commodityActivity.setTitleText("批量操作");
            operationLl.setVisibility(View.GONE);
            batchOperationLl.setVisibility(View.VISIBLE);
        } else {
            commodityActivity.setTitleText("商品管理");
            batchOperationLl.setVisibility(View.GONE);
            operationLl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化左边分类列表
     */
    private void initLeftRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        leftRecycler.setLayoutManager(manager);
        //左侧分类列表
        leftAdapter = new CommonAdapter(R.layout.item_left_goods, categories) {
            
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindCategory(holder, (MarketGoodsCategoryRs) item);
            }
            private void bindCategory(BaseViewHolder holder, final MarketGoodsCategoryRs category) {
                if (category == null)
                    return;
                // Rows are recycled, so each bind first paints the unselected colors and only then
                // repaints the selected row; without that reset a recycled row could keep an old
                // highlight.
                int position = holder.getLayoutPosition();
                holder.itemView.setBackgroundColor(Color.parseColor("#F0F0F0"));
                holder.setTextColor(R.id.level_categories, Color.parseColor("#555555"));
                holder.setText(R.id.level_categories, category.getGname());
                // Every bind adds its holder, so this list grows with each rebind and is only
                // cleared when new categories arrive. selectCategory asks the RecyclerView for the
                // holder at the selected position instead.
                categoryHolders.add(holder);//放入集合的目的是为了方便修改已点击item样式
                // Because getSelectedIndex falls back to 0, the first row is selected and loaded
                // when no valid selection exists. Every bind of the selected row, including
                // rebinds after notifyDataSetChanged or scrolling it back into view, posts another
                // goods request 200 ms later.
                if (getSelectedIndex() == position) {
                    //这里作用是刷新数据需要标记上次选中位置
                    selectedPos = position;
                    //更改左侧分类颜色和背景
                    holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.setTextColor(R.id.level_categories, Color.parseColor("#191919"));
                    //延迟请求
                    rootView.postDelayed(new Runnable() {
                        
                        @Override
                        public void run() {
                            requestGoods(category.getGcidPath(), shopId);
                        }
                    }, 200);
                }

            }
        };
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, final View v, final int position) {

                //点击分类时，重新请求数据
                if (position == selectedPos)
                    return;

                if (normalMode) {
                    selectCategory(v, position);
                } else {
                    // In batch mode a confirm dialog runs first; on OK the toolbar, flag, adapter
                    // mode and bottom bar all return to normal before the category switches, and
                    // on cancel nothing changes.
                    appProxy.setHintDialog("切换分类选中的商品将取消选择，是否切换？", false , new ConfirmDialog.DialogCallback() {
                        
                        @Override
                        public void ok(Object data) {
                            commodityActivity.setToolbarMode(true);
                            normalMode = true;
                            rightAdapter.setNormalMode(normalMode);
                            updateBottomOperation(false);
                            //点击分类，切换商品列表
                            selectCategory(v, position);

                        }

                        @Override
                        public void cancel(Object data) {

                        }
                    });

                }

            }
        });

        leftRecycler.setAdapter(leftAdapter);
    }

    /**
     * 切换分类
     */
    private void selectCategory(View view, int position) {
        // Stays disabled until onGoodsListResult, which re-enables it at its start whatever the
        // response.
        leftRecycler.setEnabled(false);//防止网络未加载完连续点击,造成列表混乱
        //颜色切换
        RecyclerView.ViewHolder oldHolder = leftRecycler.findViewHolderForLayoutPosition(selectedPos);
        // The previous row is looked up by position; when it is off screen the lookup gives null,
        // instanceof fails and only the new row is repainted here, the old one being reset on its
        // next bind.
        if (oldHolder instanceof BaseViewHolder) {
            BaseViewHolder holder1 = (BaseViewHolder) oldHolder;
            holder1.itemView.setBackgroundColor(Color.parseColor("#F0F0F0"));
            holder1.setTextColor(R.id.level_categories, Color.parseColor("#555555"));
        }
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView textView = view.findViewById(R.id.level_categories);
        textView.setTextColor(Color.parseColor("#191919"));
        // Set before the request so a rebind of the left list during loading highlights the new
        // row.
        selectedPos = position;
        requestGoods(categories.get(position).getGcidPath(), shopId);
    }


    public int getSelectedIndex() {
        // Returns selectedPos when it is a valid index into categories, otherwise 0. Example:
        // selectedPos 5 with 3 categories gives 0; with an empty list the range check fails and 0
        // is returned as well.
        return selectedPos != -1 && selectedPos <= categories.size() - 1 ? selectedPos : 0;
    }



    @Override
    protected void initListener() {
        // ViewClickHelper routes these six buttons to onBtnClicks.
        ViewClickHelper.bind(bulkOperationTv, this);
        ViewClickHelper.bind(restockingTv, this);
        ViewClickHelper.bind(lowerShelfTv, this);
        ViewClickHelper.bind(addGoodsTv, this);
        ViewClickHelper.bind(classifiedManageTv, this);
        ViewClickHelper.bind(moveTv, this);


        // Created just before the subscriptions so their onSubscribe callbacks have a container to
        // add to; it exists only once initListener has run.
        disposables = new CompositeDisposable();
        //监听列表更新通知
        RxBus.getInstance().toObservable(MarketUpdateList.class).subscribe(new Observer<MarketUpdateList>() {

            @Override
            public void onNext(MarketUpdateList s) {
                onMarketUpdated(s);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // RxBus监听的订阅关系保存
                disposables.add(d);
            }

            private void onMarketUpdated(MarketUpdateList s) {
                // Any list-update event reloads categories, which rebinds the selected left row
                // and so refetches its goods.
                loadGoodsData();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

        //监听更改成功通知
        RxBus.getInstance().toObservable(UpdateGoodsUi.class).subscribe(new Observer<UpdateGoodsUi>() {

            @Override
            public void onNext(UpdateGoodsUi updateGoodsUi) {
                onGoodsUpdated(updateGoodsUi);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // RxBus监听的订阅关系保存
                disposables.add(d);
            }

            private void onGoodsUpdated(UpdateGoodsUi updateGoodsUi) {

                // After 300 ms, leaves batch mode if it is still active; in normal mode the event
                // has no effect.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (normalMode)
                            return;

                        resetToNormalMode();
                    }
                }, 300);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    public void resetToNormalMode() {
        // The adapter is switched first, its full redraw is posted 50 ms later, and the bottom bar
        // switches back immediately.
        normalMode = true;
        rightAdapter.setNormalMode(normalMode);
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rightAdapter.notifyDataSetChanged();
            }
        },50);
        updateBottomOperation(false);
    }



    @Override
    public void onOperationClick(int position, View view, MarketGoodsSkuVosRs goodsListRs) {

        // The null check runs only after an inventory value is entered in the dialog. This row's
        // goods id is sent as the SKU id inside a one-element list.
        appProxy.showRestockingDiglog(new AppProxy.OnBatchRestockingListener() {
            @Override
            public void OnBatchRestocking(String inventory) {
                if (goodsListRs == null) {
                    showToast("请先选择商品");
                    return;
                }
                UpdateGoodsInventoryBean updateGoodsInventoryBean = new UpdateGoodsInventoryBean();
                List<SkuIdandInventory> skuIdandInventories = new ArrayList<>();
                SkuIdandInventory skuIdandInventory = new SkuIdandInventory();
                skuIdandInventory.setGoodsSkuId(goodsListRs.getGoodsId());
                skuIdandInventory.setGoodsInventory(inventory);
                skuIdandInventories.add(skuIdandInventory);
                updateGoodsInventoryBean.setSkuIdandInventory(skuIdandInventories);
                presenter.request(presenter.buildParams(updateGoodsInventoryBean),3);
            }
        });

    }

    @Override
    public void onBtn1Click(RightGoodsBean data) {
        // After confirmation, sends this goods id with the state value at
        // AppXQManage.GOODS_STATE_TYPE[1] as a one-element status list; cancel does nothing.
        MarketGoodsSkuVosRs goodsBean = data.getGoodsListRs();
        appProxy.setHintDialog(StringUtils.concat(new String[]{"是否下架此商品"}), false, new ConfirmDialog.DialogCallback() {
            @Override
            public void ok(Object data) {
                UpdateGoodsStatus goodsStatus = new UpdateGoodsStatus();
                List<GoodsInfo> statusList = new ArrayList<>();
                GoodsInfo goodsInfo = new GoodsInfo(goodsBean.getGoodsId(), AppXQManage.GOODS_STATE_TYPE[1]);
                statusList.add(goodsInfo);
                goodsStatus.setStatusList(statusList);
                presenter.request(presenter.buildParams(goodsStatus), 3);//下架
            }

            @Override
            public void cancel(Object data) {

            }
        });
    }

    @Override
    public void onBtn2Click(RightGoodsBean data) {
        Bundle bundle = new Bundle();
        // The edit screen receives the goods' SPU id under the "spuId" key.
        bundle.putString("spuId", data.getGoodsListRs().getGoodsSpuId());
        openActivity(bundle, MarketEditGoodsActivity.class);
    }


    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            //批量操作
            case R.id.bulk_operation_tv:
                // Toolbar, bottom bar and flag switch at once; the adapter redraw is posted 50 ms
                // later so rows show their selection state.
                commodityActivity.setToolbarMode(false);
                updateBottomOperation(true);
                //批量操作模式
                normalMode = false;
                rightAdapter.setNormalMode(normalMode);
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rightAdapter.notifyDataSetChanged();
                    }
                }, 50);



                break;
            //批量补货
            case R.id.restocking_tv:
                // The selection is read here, before the dialog, so the IDs sent are those
                // selected when the button was tapped, and every one gets the same inventory
                // value. Example: 3 selected with inventory "20" builds three SkuIdandInventory
                // entries, each with "20".
                final List<String> selected = rightAdapter.getSelectedIds();
                if (selected.size() <= 0) {
                    showToast("请先选择商品");
                    return;
                }

                appProxy.showBatchRestockingDiglog(StringUtils.concat(new String[]{"已选" , String.valueOf(selected.size()) , "个商品，修改库存"}), new AppProxy.OnBatchRestockingListener() {
                    @Override
                    public void OnBatchRestocking(String inventory) {
                        UpdateGoodsInventoryBean updateGoodsInventoryBean = new UpdateGoodsInventoryBean();
                        List<SkuIdandInventory> skuIdandInventories = new ArrayList<>();
                        SkuIdandInventory skuIdandInventory = null;
                        for (int i = 0; i < selected.size(); i++) {
                            skuIdandInventory = new SkuIdandInventory();
                            skuIdandInventory.setGoodsSkuId(selected.get(i));
                            skuIdandInventory.setGoodsInventory(inventory);
                            skuIdandInventories.add(skuIdandInventory);
                        }
                        updateGoodsInventoryBean.setSkuIdandInventory(skuIdandInventories);
                        presenter.request(presenter.buildParams(updateGoodsInventoryBean), 3);
                    }
                });
                break;
            //批量下架
            case R.id.lower_shelf_tv:
                appProxy.setHintDialog("是否批量下架当前选中商品", false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object data) {
                        // Here the selection is read only after the user confirms, and an empty
                        // selection is reported at that point. Each selected id is sent with the
                        // status code "XJ".
                        List<String> idList = rightAdapter.getSelectedIds();
                        if (idList.size() <= 0) {
                            showToast("请先选择商品");
                            return;
                        }
                        LowerShelfBean lowerShelfBean = new LowerShelfBean();
                        List<LowerShelfStatusList> lowerShelfStatusLists = new ArrayList<>();
                        LowerShelfStatusList lowerShelfStatusList = null;
                        for (int i = 0; i < idList.size(); i++) {
                            lowerShelfStatusList = new LowerShelfStatusList();
                            lowerShelfStatusList.setGoodsId(idList.get(i));
                            lowerShelfStatusList.setGoodsStatus("XJ");
                            lowerShelfStatusLists.add(lowerShelfStatusList);
                        }
                        lowerShelfBean.setStatusList(lowerShelfStatusLists);
                        presenter.request(presenter.buildParams(lowerShelfBean), 3);
                    }

                    @Override
                    public void cancel(Object data) {

                    }
                });
                break;
            //分类管理
            case R.id.classified_manage_tv:
                openActivity(ClassifiedManageActivity.class);
                break;
            case R.id.move_tv:
                // Before showing the popup every group is expanded, any earlier category choice is
                // cleared, and the number of selected goods is shown; the popup is anchored to the
                // bottom of the window.
                for (int i = 0; i < groupList.size(); i++) {
                    expandList.expandGroup(i);
                }
                classifyAdapter.resetSelection();
                classifyAdapter.notifyDataSetChanged();
                int select = rightAdapter.getSelectedCount();
                selectCountTv.setText(StringUtils.concat(new String[]{String.valueOf(select), "个"}));
                popWindow.showAtLocation(moveTv, Gravity.BOTTOM, 0, 0);
                break;
            //添加商品
            case R.id.add_supermarket_goods:
                openActivity(SupermarketAddGoodsActivity.class);
                break;
        }
    }



    /**
     * 分类相关
     */
    @Override
    public void onCategoryResult(MarketGoodsCategoryRs getMarketGoodsEntity, int requestCode) {
        // On success the left list is replaced and the holder list cleared; the notify rebinds
        // rows, and the row at getSelectedIndex posts the goods request. On failure the previous
        // categories stay and only the message is shown.
        if (getMarketGoodsEntity.isSuccess()) {
            categories.clear();
            categoryHolders.clear();

            List<MarketGoodsCategoryRs> data = getMarketGoodsEntity.getData();

            categories.addAll(data);
            leftAdapter.notifyDataSetChanged();



        } else {
            showToast(getMarketGoodsEntity.getMessage());
        }
    }



    /**
     * 查询所有分类
     */
    @Override
    public void onAllCategoryResult(CSGoodsCategoryRs getAllCategoryRs, int requestCode) {
        // groupList is cleared before data is checked, so a success carrying null data leaves the
        // popup with no groups.
        if (getAllCategoryRs.isSuccess()) {
            //成功数据
            groupList.clear();
            List<CSGoodsCategoryRs> data = getAllCategoryRs.getData();
            if(data!=null) {
                groupList.addAll(data);
                if (classifyAdapter != null)
                    classifyAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(getAllCategoryRs.getMessage());
        }
    }




    /**
     * 成功修改分类
     * @param updateGoodsClassRs
     * @param requestCode
     */
    @Override
    public void onUpdateGoodsClassResult(Base updateGoodsClassRs, int requestCode) {
        // Success reloads categories, which in turn refetches the goods of the selected category.
        if (updateGoodsClassRs.isSuccess()) {
            //成功数据
            showToast("操作成功！");
            loadGoodsData();
        } else {
            showToast(updateGoodsClassRs.getMessage());
        }
    }

    /**
     * lower shelf
     * @param lowerShelfRs
     * @param requestCode
     */
    @Override
    public void onLowerShelfResult(Base lowerShelfRs, int requestCode) {
        // Same reload chain after a successful batch delist.
        if (lowerShelfRs.isSuccess()) {
            //成功数据
            showToast("下架成功！");
            loadGoodsData();
        } else {
            showToast(lowerShelfRs.getMessage());
        }
    }

    /**
     * update goods stock
     *
     * @param updateGoodsInventoryRs
     * @param requestCode
     */
    @Override
    public void onUpdateInventoryResult(Base updateGoodsInventoryRs, int requestCode) {
        // Same reload chain after a successful inventory change, single or batch.
        if (updateGoodsInventoryRs.isSuccess()) {
            //成功数据
            showToast("修改库存成功！");
            loadGoodsData();
        } else {
            showToast(updateGoodsInventoryRs.getMessage());
        }
    }


    /**
     * soldout
     *
     * @param updateGoodsStatusRs
     * @param requestCode
     */
    @Override
    public void onUpdateGoodsStatusResult(Base updateGoodsStatusRs, int requestCode) {
        // Same reload chain after a successful status change.
        if (updateGoodsStatusRs.isSuccess()) {
            //成功数据
             showToast("商品下架成功！");
            loadGoodsData();
        } else {
            showToast(updateGoodsStatusRs.getMessage());
        }
    }



    /**
     * 获取所有商品
     */
    @Override
    public void onGoodsListResult(MarketNewGoodsRs marketGoodsEntity, int requestCode) {
        // Runs for every outcome: the left list is unlocked and both the sub-class grid and the
        // right list are cleared with their selections before the response is checked, so a failed
        // response leaves them empty and only shows the message.
        leftRecycler.setEnabled(true);//解锁


        classifyNames.clear();
        twoLevelAdapter.clearSelection();
        twoLevelAdapter.notifyDataSetChanged();

        rightGoods.clear();
        rightAdapter.clearSelection();
        rightAdapter.notifyDataSetChanged();


        if (marketGoodsEntity.isSuccess()) {
            List<MarketNewGoodsRs> goods = marketGoodsEntity.getData();
            if (goods != null) {

                // Sub-classes are listed in the order they first appear in the response.
                List<ClassifyNameBean> classifyBeans = buildClassifyList(goods);

                classifyNames.addAll(classifyBeans);
                twoLevelAdapter.notifyDataSetChanged();

                //整理右侧新数据集合
                for (int i = 0; i < classifyBeans.size(); i++) {

                    // Groups the right list by sub-class: one header row (type 1), then per goods
                    // item either a summary row (type 4) followed by one row per SKU, or a single
                    // row (type 3). Example: A (class X, 2 SKUs), B (class Y, 1 SKU), C (class X,
                    // 1 SKU) give X header 0, A summary 1, A SKUs 2–3, C 4, Y header 5, B 6.
                    String gcid =  classifyBeans.get(i).getGoodsClassId();
                    String category = classifyBeans.get(i).getClassifyName();

                    for (int j = 0; j < goods.size(); j++) {
                        // The header is added on the first match while this sub-class's index is
                        // still negative; goods with no SKUs add nothing beyond that header.
                        if (gcid.equals(goods.get(j).getGoodsClassId())) {

                            //如果没有放置过
                            if (classifyNames.get(i).getIndex() < 0) {
                                //如果当前位置是添加的第一个数据
                                rightGoods.add(new RightGoodsBean(1, category));
                                // The stored header position is what onCategorySelected later
                                // scrolls to.
                                classifyNames.get(i).setIndex(rightGoods.size() - 1);
                            }

                            List<MarketGoodsSkuVosRs> goodsList = goods.get(j).getGoodsSkuVos();
                            //多规格
                            if (goodsList != null && goodsList.size() > 1) {
                                //多规格商品
                                RightGoodsBean bean = new RightGoodsBean(4);
                                // The summary bean is added before its SKU rows and filled in
                                // after the loop, so it sits above them carrying the totals.
                                MarketGoodsSkuVosRs goodsListRs = new MarketGoodsSkuVosRs();
                                bean.setGoodsListRs(goodsListRs);
                                rightGoods.add(bean);

                                String goodsImg = "";
                                //商品销售量
                                int manthSlae = 0;
                                //商品总库存
                                int goodsStock = 0;
                                String details = "";
                                for (int k = 0; k < goodsList.size(); k++) {
                                    // Sales and inventory of all SKUs are summed through
                                    // StringUtils.toInt, while image and details end up from the
                                    // last SKU since each pass overwrites them. Example: sales 3
                                    // and 5 with stock 10 and 2 give a summary of 8 sold and 12 in
                                    // stock.
                                    MarketGoodsSkuVosRs list = goodsList.get(k);
                                    //获取多规格商品总销量与总库存
                                    int day = StringUtils.toInt(list.getSales());
                                    int stock = StringUtils.toInt(list.getGoodsInventory());
                                    goodsImg = list.getGoodsMainPic();
                                    manthSlae += day;
                                    goodsStock += stock;
                                    details = list.getDetails();

                                    RightGoodsBean rightGoodsBean = new RightGoodsBean();
                                    rightGoodsBean.setGoodsListRs(list);
                                    rightGoods.add(rightGoodsBean);
                                }
                                goodsListRs.setGoodsName(goods.get(j).getSpuName());
                                goodsListRs.setSales(String.valueOf(manthSlae));
                                goodsListRs.setGoodsInventory(String.valueOf(goodsStock));
                                goodsListRs.setGoodsMainPic(String.valueOf(goodsImg));
                                goodsListRs.setGoodsSpuId(goods.get(j).getSpuId());
                                goodsListRs.setDetails(details);
                            } else if (goodsList != null && !goodsList.isEmpty()) {
                                //单规格
                                RightGoodsBean bean = new RightGoodsBean(3);
                                bean.setGoodsListRs(goodsList.get(0));
                                rightGoods.add(bean);
                            }
                        }

                    }

                }

                // The adapter gets the current mode before the redraw, so a reload during batch
                // mode keeps batch rows; the redraw and the jump to the top run 300 ms later.
                rightAdapter.setNormalMode(normalMode);
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rightAdapter == null) {
                            return;
                        }


                        rightAdapter.notifyDataSetChanged();
                       rightRecycler.scrollToPosition(0);

                    }
                }, 300);


            } else {
                // With null data the grid and right list are emptied again and the empty view is
                // handed to the adapter.
                classifyNames.clear();
                twoLevelAdapter.clearSelection();
                twoLevelAdapter.notifyDataSetChanged();
                rightGoods.clear();
                rightAdapter.setEmptyView2(emptyView);
            }

        } else {
            showToast(marketGoodsEntity.getMessage());
        }
    }

    private List<ClassifyNameBean> buildClassifyList(List<MarketNewGoodsRs> goods) {
        // Duplicates are judged by List.contains, so by ClassifyNameBean's equals on a freshly
        // built bean with the same name and id.
        List<ClassifyNameBean> result = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {

            String goodsClassName = goods.get(i).getGoodsClassName();
            String goodsClassId = goods.get(i).getGoodsClassId();

            if(!result.contains(new ClassifyNameBean(goodsClassName, goodsClassId))) {
                result.add(new ClassifyNameBean(goodsClassName, goodsClassId));
            }

        }
        return result;
    }

    @Override
    public void onRequestError(int requestCode) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supermark_goods_sale;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes both RxBus subscriptions and dismisses the move popup.
        RxBus.dispose(disposables);
        popWindow.dismiss();
    }



}
