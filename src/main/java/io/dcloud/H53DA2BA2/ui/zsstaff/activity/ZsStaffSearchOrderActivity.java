/*
 * Shows a staff member's search over their shop's orders as a list that supports pull-to-refresh
 * and load-more. Pressing the keyboard's search action stores the trimmed keyword and starts a
 * refresh. The refresh and load-more listeners move the inherited page state and call
 * requestOrders. The presenter's answer comes back through showOrders, or through hideLoading when
 * the request ends another way. The orders field is shared with the row adapter, so each row is
 * drawn from whatever list the latest response left there.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.graphics.Color;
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.album.Album;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.ZsStaffInfoManger;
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

public class ZsStaffSearchOrderActivity extends BaseMvpActivity<SearchOrderContract.View, SearchOrderPresenter> implements SearchOrderContract.View {


    @BindView(R.id.search_key)
    EditText search_key;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    /**
     * Placeholder layout handed to the adapter when a refresh returns no orders; it is inflated
     * once in initView and reused.
     */
    private View emptyView;
    private CommonAdapter orderAdapter;
    private String shopId;
    /**
     * Starts empty, so a load-more fired before any search sends an empty keyword.
     */
    private String keyword = "";

    /**
     * Backing list of the adapter; showOrders replaces this reference with the list returned by
     * the adapter's getData.
     */
    protected List<AppOrderList> orders = new ArrayList<>();

    @Override
    protected void setHeaderBackground() {
        HeadBarUtils.setBackground(this, R.drawable.basic_head_shape_bg);
    }

    @Override
    protected void initView() {

        // Inflated with a null parent because it is only attached later, by the adapter's
        // setAdapterEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.basic_empty, null, false);
        // Read once here and reused for every request, so the shop cannot change while the screen
        // is open.
        shopId = ZsStaffInfoManger.getInstance().getShopId();

        // Focus goes to the search box and the keyboard opens straight away, since nothing loads
        // until a search is entered.
        search_key.requestFocus();
        KeyboardUtils.showKeyboard(search_key);
        setupRecycler();
    }

    private void setupRecycler() {
        // Both 300 ms durations control how the refresh header finishes and scrolls back after
        // setRefreshing(false).
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(this));

        orderAdapter = new CommonAdapter(R.layout.item_zsstaff_search_order, orders) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (AppOrderList) item);
            }


            // Fills one order row: text fields, the status label, up to three thumbnails, and the
            // click targets for the gallery and the detail screen.
            protected void bindItem(BaseViewHolder holder, AppOrderList list) {

                String num = list.getNum();
                String createTime = list.getCreateTime();
                final String orderCode = list.getOrderCode();
                String orderPrices = list.getOrderPrices();
                String prePhone = list.getPrePhone();
                String status = list.getStatus();
                String commission = list.getCommission();
                // Kept final so the three thumbnail listeners below can capture the same list and
                // open the gallery on it.
                final ArrayList<String> pictures = (ArrayList<String>) list.getPitures();

                holder.setText(R.id.prePhone, prePhone);
                holder.setText(R.id.ordercode_tv, orderCode);
                holder.setText(R.id.createtime_tv, createTime);
                holder.setText(R.id.goods_num_tv, String.valueOf(StringUtils.toCount(num)));
                holder.setText(R.id.goods_prices, StringUtils.formatPrice(orderPrices));

                ImageView goods_img1 = holder.getView(R.id.goods_img1);
                ImageView goods_img2 = holder.getView(R.id.goods_img2);
                ImageView goods_img3 = holder.getView(R.id.goods_img3);
                ImageView more_iv = holder.getView(R.id.more_iv);

                TextView state_tv = holder.getView(R.id.state_tv);
                TextView commission_tv = holder.getView(R.id.commission_tv);

                // Rows are recycled, so every optional view is hidden first and only re-shown when
                // this item needs it; otherwise a previous order's images or icon would stay
                // visible.
                goods_img1.setVisibility(View.GONE);
                goods_img2.setVisibility(View.GONE);
                goods_img3.setVisibility(View.GONE);
                more_iv.setVisibility(View.GONE);
                commission_tv.setText(StringUtils.formatPrice(commission) + "元");

                // Only status "0" and status "1" get a label, each with its own colour; any other
                // value, including null, leaves the label hidden.
                state_tv.setVisibility(View.GONE);
                if ("0".equals(status)) {
                    state_tv.setText("待收益");
                    state_tv.setVisibility(View.VISIBLE);
                    state_tv.setTextColor(Color.parseColor("#FC5E2D"));
                }
                if ("1".equals(status)) {
                    state_tv.setText("已收益");
                    state_tv.setVisibility(View.VISIBLE);
                    state_tv.setTextColor(Color.parseColor("#999999"));
                }

                // The icon only signals that there are more pictures than fit. For example, 5
                // pictures show three thumbnails plus this icon, while exactly 3 show three
                // thumbnails and no icon.
                if (pictures != null && pictures.size() > 3) {
                    more_iv.setVisibility(View.VISIBLE);
                }
                if (pictures != null && pictures.size() > 0) {
                    // Indexes 0 to 2 each fill one thumbnail and larger indexes are skipped. With
                    // 2 pictures, the first two slots are shown and the third stays hidden from
                    // the reset above.
                    for (int i = 0; i < pictures.size(); i++) {
                        String picture = pictures.get(i);
                        if (i == 0) {
                            ImageLoader.getInstance().load(picture, goods_img1);
                            goods_img1.setVisibility(View.VISIBLE);
                        }

                        if (i == 1) {
                            ImageLoader.getInstance().load(picture, goods_img2);
                            goods_img2.setVisibility(View.VISIBLE);
                        }
                        if (i == 2) {
                            ImageLoader.getInstance().load(picture, goods_img3);
                            goods_img3.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Each thumbnail opens the gallery on the whole picture list, starting at its own
                // index (0, 1 or 2).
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

                // Tapping anywhere else on the row opens the order details, passing the order code
                // under the "ordercode" key.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ordercode", list.getOrderCode());
                        openActivity(bundle, ZsStaffOrderDetailsActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(orderAdapter);
    }

    @Override
    protected void bindListeners() {

        // Clearing empties the box and the current list. The empty text also reaches the text
        // listener below, which hides this button again.
        ViewClickHelper.bindClick(clear_iv, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                search_key.setText("");
                orders.clear();
                orderAdapter.notifyDataSetChanged();
            }
        });

        ViewClickHelper.bindTextChanged(search_key, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // The clear button is shown only while the box holds text.
                clear_iv.setVisibility(View.VISIBLE);
                if (s.length() == 0) {
                    clear_iv.setVisibility(View.GONE);
                }

            }
        });

        search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int returnId, KeyEvent keyEvent) {
                // Only the search action is handled and consumed. Returning false lets other
                // editor actions fall through to their default handling.
                if (returnId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = search_key.getText().toString().trim();
                    // Starting the refresh state fires the onRefresh listener below, and that
                    // listener sends the request with the new keyword.
                    swipeToLoadLayout.setRefreshing(true);
                    return true;
                }
                return false;
            }
        });

        // A refresh resets the paging state through beginRefresh and then asks for a page with the
        // stored keyword.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                beginRefresh();
                requestOrders();
            }
        });
        // Load-more uses the same request, after beginLoadMore has moved the paging state forward.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                beginLoadMore();
                requestOrders();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zsstaff_search_order;
    }


    /**
     * Sends shopId, keyword and the current page as text, with request code 2. The answer comes
     * back through showOrders or hideLoading.
     */
    private void requestOrders() {
        presenter.request(presenter.buildParams(shopId, keyword, String.valueOf(page)), 2);
    }


    @Override
    public void hideLoading(int status) {
        // Only status 1 stops the indicators here.
        if (status == 1) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // a failed load-more keeps the previous page number
            if (!isRefresh) {
                page--;
            }
        }
    }

    @Override
    public void showOrders(AppOrderList data, int status) {
        // Both indicators are stopped first, whatever the outcome, so a failed or empty answer
        // does not leave the list spinning.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        if (data.isSuccess()) {
            List<AppOrderList> orderList = data.getData();

            if (orderList != null && orderList.size() > 0) {
                // The page and the isRefresh flag go to the adapter's getData, and the list it
                // returns becomes the new orders reference.
                orders = orderAdapter.getData(orderList, isRefresh);
            } else {
                // An empty load-more leaves the list as it is; only an empty refresh shows the
                // empty view.
                if (isRefresh) {
                    orderAdapter.setAdapterEmptyView(emptyView, isRefresh);
                }
            }

        } else {
            showToast(data.getMessage());
        }
    }

}
