/*
 * Searches the current shop's orders by keyword and lists them with pull-to-refresh and load-more
 * paging. The keyboard's search action stores the trimmed keyword and starts a refresh. Refresh
 * and load-more both call requestOrders, which sends the page index, shop id and keyword to the
 * presenter with request code 2. The presenter answers through showOrderList, which replaces or
 * appends rows via the adapter, or through onRequestError, which undoes a failed load-more page.
 * Each row shows order details, a status label and up to three thumbnails that open a gallery, and
 * tapping a row opens the order detail screen.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.album.Album;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.AppOrderList;
import io.dcloud.H53DA2BA2.helper.HeadBarUtils;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.mvp.contract.SearchOrderContract;
import io.dcloud.H53DA2BA2.mvp.presenter.SearchOrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class CosmeticsSearchOrderActivity extends BaseMvpActivity<SearchOrderContract.OrderView, SearchOrderPresenter> implements SearchOrderContract.OrderView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.search_key)
    EditText search_key;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;

    /**
     * Stays empty until the first search action; it is sent with every page request.
     */
    private String searchKeyword = "";
    private View emptyView;
    private String shopId;
    /**
     * Reassigned from the adapter after each successful page, and cleared by the clear button.
     */
    protected List<AppOrderList> orderList = new ArrayList<>();
    private CommonAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cosmetics_search_order;
    }

    @Override
    protected void setHeadBackground() {
        HeadBarUtils.setHeadBar(this, R.drawable.basic_head_shape_bg);
    }

    @Override
    protected void initData() {
        // Inflated once and reused whenever a refresh returns no orders.
        emptyView = LayoutInflater.from(this).inflate(R.layout.basic_empty, null, false);
        // The shop id is read once here and sent with every request.
        shopId = CosmeticsUserInfoManger.getInstance().getShopId();
        search_key.requestFocus();
        // Focus and keyboard open on entry so typing can start at once.
        KeyboardUtils.showSoftInput(search_key);
        initRecyclerView();

    }

    private void initRecyclerView() {

        // Refresh completion waits 300 ms and then scrolls back over 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new CommonAdapter(R.layout.item_cosmetics_goods, orderList) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                convertOrder(holder, (AppOrderList) item);
            }

            protected void convertOrder(BaseViewHolder holder, final AppOrderList orderGoods) {
                String buyNum = orderGoods.getNum();                //购买数量
                String createTime = orderGoods.getCreateTime();     //创建时间
                String orderCode = orderGoods.getOrderCode();   //订单编号
                String orderPrices = orderGoods.getOrderPrices();    //订单金额
                String prePhone = orderGoods.getPrePhone(); // 下单手机号
                String status = orderGoods.getStatus();
                String referrer = orderGoods.getReferrer();
                // The cast assumes the bean returns an ArrayList; a null list is handled by the
                // checks below.
                final ArrayList<String> pictures = (ArrayList<String>) orderGoods.getPitures();

                holder.setText(R.id.referrer_tv, referrer);
                holder.setText(R.id.prePhone, prePhone);
                holder.setText(R.id.ordercode_tv, orderCode);
                holder.setText(R.id.createtime_tv, createTime);
                // Quantity goes through parseNumber and price through formatPrice instead of being
                // shown raw.
                holder.setText(R.id.goods_num_tv, String.valueOf(StringUtils.parseNumber(buyNum)));
                holder.setText(R.id.goods_prices, StringUtils.formatPrice(orderPrices));

                ImageView goods_img1 = (ImageView) holder.getView(R.id.goods_img1);
                ImageView goods_img2 = (ImageView) holder.getView(R.id.goods_img2);
                ImageView goods_img3 = (ImageView) holder.getView(R.id.goods_img3);
                ImageView more_iv = (ImageView) holder.getView(R.id.more_iv);
                TextView state_tv = (TextView) holder.getView(R.id.state_tv);

                // Rows are recycled, so every optional view is hidden first and shown again only
                // by this item's data.
                goods_img1.setVisibility(View.GONE);
                goods_img2.setVisibility(View.GONE);
                goods_img3.setVisibility(View.GONE);
                more_iv.setVisibility(View.GONE);
                state_tv.setVisibility(View.GONE);


                // Only status 1 and 7 show a label; any other status leaves it hidden.
                if ("1".equals(status)) {
                    state_tv.setText("待提货");
                    state_tv.setVisibility(View.VISIBLE);
                }
                if ("7".equals(status)) {
                    state_tv.setText("已提货");
                    state_tv.setVisibility(View.VISIBLE);

                }

                // More than three pictures shows the more icon; e.g. five pictures give three
                // thumbnails plus the icon, and two give two thumbnails and no icon.
                if (pictures != null && pictures.size() > 3) {
                    more_iv.setVisibility(View.VISIBLE);
                }

                if (pictures != null && pictures.size() > 0) {
                    // Only indexes 0 to 2 fill a thumbnail; later pictures are not loaded.
                    for (int i = 0; i < pictures.size(); i++) {
                        String pictureUrl = pictures.get(i);
                        if (i == 0) {
                            ImageLoaderManager.getInstance().load(pictureUrl, goods_img1);
                            goods_img1.setVisibility(View.VISIBLE);
                        }
                        if (i == 1) {
                            ImageLoaderManager.getInstance().load(pictureUrl, goods_img2);
                            goods_img2.setVisibility(View.VISIBLE);
                        }
                        if (i == 2) {
                            ImageLoaderManager.getInstance().load(pictureUrl, goods_img3);
                            goods_img3.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Each thumbnail opens the full picture list at its own position.
                goods_img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Album.gallery(v.getContext()).checkedList(pictures).currentPosition(0).start();
                    }
                });
                goods_img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Album.gallery(v.getContext()).checkedList(pictures).currentPosition(1).start();
                    }
                });
                goods_img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Album.gallery(v.getContext()).checkedList(pictures).currentPosition(2).start();
                    }
                });

                // Tapping the row opens order details keyed by ordercode.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ordercode", orderGoods.getOrderCode());
                        openActivity(bundle, CosmeticOrderDetailsActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(orderAdapter);
    }

    @Override
    protected void bindListeners() {

        //清除输入框
        ViewClickHelper.setOnClick(clear_iv, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // Clearing also empties the list on screen; the stored keyword is kept until the
                // next search action.
                search_key.setText("");
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
            }
        });
        //输入框改变监听
        ViewClickHelper.setOnTextChanged(search_key, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // The clear icon shows for any non-empty text and hides when the box is empty.
                clear_iv.setVisibility(View.VISIBLE);
                if (s.length() == 0) {
                    clear_iv.setVisibility(View.GONE);
                }
            }
        });
        //搜索监听
        search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; the request itself is made from the refresh
                // listener below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = search_key.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                    return true;
                }
                return false;
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // prepareRefresh and prepareLoadMore run before requestOrders, which reads
                // pageIndex at call time.
                prepareRefresh();
                requestOrders();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                prepareLoadMore();
                requestOrders();
            }
        });
    }

    //请求订单信息
    private void requestOrders() {
        // Request code 2 marks this call so onRequestError can match it.
        presenter.searchOrders(presenter.buildSearchParams(String.valueOf(pageIndex), shopId, searchKeyword), 2);
    }

    @Override
    public void showOrderList(AppOrderList result, int reqCode) {
        // Both indicators stop, whichever action led here.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            List<AppOrderList> dataList = result.getData();
            if (dataList != null && dataList.size() > 0) {
                // The adapter merges the page according to isRefresh and hands back the list it
                // now shows.
                orderList = orderAdapter.getData(dataList, isRefresh);
            } else {
                // An empty page on refresh shows the empty view; an empty load-more leaves the
                // list as it is.
                if (isRefresh) {
                    orderAdapter.setAdapterEmptyView(emptyView, isRefresh);
                }
            }
        } else {
            // A failed result shows its message and keeps the current rows.
            showToast(result.getMessage());
        }
    }

    @Override
    public void onRequestError(int reqCode) {
        // Errors for other request codes are ignored.
        if (reqCode == 2) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // A failed load-more steps pageIndex back; e.g. a failed page 3 leaves it at 2.
            // Refresh failures leave it alone.
            if (!isRefresh) {
                pageIndex--;
            }
        }
    }
}
