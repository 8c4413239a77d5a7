/*
 * Shows the details of one after-sale return request and its progress history. initBundle keeps
 * the refund code. initData builds the progress list adapter over trackList and then asks the
 * presenter for details, which are reported back through onAfterSaleDetails. That callback sets
 * the status header in updateStatus, inflates one row per returned item in renderGoods, sums their
 * quantities, fills the applicant and refund block from the first track, and finally reverses the
 * tracks into trackList for the adapter. initProgressList has to run before a response arrives,
 * because the callback calls notifyDataSetChanged on refundAdapter.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.AfterSaleContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AfterSalePresenter;
import io.dcloud.H53DA2BA2.adapter.ImageAdapter;
import io.dcloud.H53DA2BA2.bean.AfterSaleDetailsRs;
import io.dcloud.H53DA2BA2.bean.OrderAfterSale;
import io.dcloud.H53DA2BA2.bean.OrderAfterSaleItem;
import io.dcloud.H53DA2BA2.bean.OrderAfterSaleTrack;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 售后详情
 */
public class AfterSaleServiceDetailsActivity extends BaseMvpActivity<AfterSaleContract.DetailsView, AfterSalePresenter> implements AfterSaleContract.DetailsView {


    /**
     * Assigned by AfterSaleServiceDetailsActivity_ViewBinding from the layout ids and set back to
     * null by its unbind, so these fields are only usable between the two calls.
     */
    @BindView(R.id.refund_progress_recy)
    RecyclerView refund_progress_recy;
    @BindView(R.id.goods_list_ll)
    LinearLayout goods_list_ll;
    @BindView(R.id.under_review_ll)
    LinearLayout under_review_ll;
    @BindView(R.id.progress_ll)
    LinearLayout progress_ll;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.remaining_time_tv)
    TextView remaining_time_tv;
    @BindView(R.id.refund_info_ll)
    LinearLayout refund_info_ll;

    @BindView(R.id.applicant_tv)
    TextView applicant_tv;
    @BindView(R.id.contact_info_tv)
    TextView contact_info_tv;
    @BindView(R.id.oder_code_tv)
    TextView oder_code_tv;
    @BindView(R.id.application_time_tv)
    TextView application_time_tv;

    @BindView(R.id.refund_number_tv)
    TextView refund_number_tv;
    @BindView(R.id.refund_price_tv)
    TextView refund_price_tv;
    @BindView(R.id.refund_code_tv)
    TextView refund_code_tv;
    @BindView(R.id.explain_tv)
    TextView explain_tv;
    @BindView(R.id.memo_tv)
    TextView memo_tv;
    @BindView(R.id.refund_imge)
    RecyclerView refund_imge;
    @BindView(R.id.remaining_time_ll)
    LinearLayout remaining_time_ll;
    /**
     * Tapping it copies the text currently shown in oder_code_tv, as set up in initListener.
     */
    @BindView(R.id.fuzhi_tv)
    TextView fuzhi_tv;


    /**
     * Backing list shared with refundAdapter. It starts empty, onAfterSaleDetails appends the
     * tracks in reversed order, and bindTrackItem reads its size to find the last row.
     */
    protected List<OrderAfterSaleTrack> trackList = new ArrayList<>();
    /**
     * Created in initProgressList, which must therefore run before onAfterSaleDetails calls
     * notifyDataSetChanged on it.
     */
    private CommonAdapter refundAdapter;
    /**
     * Read from the bundle under the key refundcode and handed to presenter.buildParams for the
     * details request.
     */
    private String refundCode;
    /**
     * Progress labels indexed by a track's status parsed as an int, so status 1 picks the second
     * label and status 10 the last. Indices 7 and 8 hold empty labels.
     */
    private String[] statusNames = new String[]{"用户提交退货申请", "商家同意退货", "商家拒绝退货", "用户选择配送员退货", "用户选择到店退货", "商家确认收货", "商家拒绝收货", "", "", "退货已完成", "退货已关闭"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersale_service_details;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Only the refund code is taken from the bundle, and initData builds its request from it.
        refundCode = savedInstanceState.getString("refundcode");
    }

    @Override
    protected void initData() {
        setTitleText("详情");

        // The list and its adapter are set up before the request goes out, so the callback has an
        // adapter to notify.
        initProgressList();

        //请求数据
        presenter.requestDetails(presenter.buildParams(refundCode), 3);
    }

    @Override
    protected void initListener() {
        // The toast appears before the copy. The copy takes whatever oder_code_tv shows at that
        // moment, so before details load it copies the layout's initial text. Label is only the
        // clip's description.
        ViewClickHelper.bindClick(fuzhi_tv, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                showToast("已复制");
                String trim = oder_code_tv.getText().toString();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", trim));
            }
        });
    }

    /**
     * 更新视图
     */
    @Override
    public void onAfterSaleDetails(AfterSaleDetailsRs obj, int id) {

        // A failed response only toasts its message. A successful one with no data or no
        // orderAfterSale leaves the screen unchanged.
        if (obj.isSuccess()) {

            final AfterSaleDetailsRs data = obj.getData();
            if (data != null) {
                OrderAfterSale orderAfterSale = data.getOrderAfterSale();
                List<OrderAfterSaleItem> items = data.getOrderAfterSaleItemList();
                List<OrderAfterSaleTrack> orderAfterSaleTrackList = data.getOrderAfterSaleTrackList();
                if (orderAfterSale != null) {

                    updateStatus(orderAfterSale);
                    renderGoods(items);

                    // Total returned quantity across items, with each goodsNum converted by
                    // StringUtils.toInt; items with quantities 2 and 3 give 5.
                    int number = 0;
                    if(items != null) {
                        for(int i= 0;i<items.size();i++){
                            int a = StringUtils.toInt(items.get(i).getGoodsNum());
                            number = number + a;
                        }
                    }

                    // Runs before the reversal below, so the refund block reads the first track in
                    // response order, which ends up as the last row of the progress list.
                    fillRefundInfo(orderAfterSaleTrackList,orderAfterSale,number);
                    if (orderAfterSaleTrackList != null) {
                        // Reversing in place and then appending puts the last track of the
                        // response at position 0, which is the highlighted row; tracks A, B, C
                        // become C, B, A.
                        Collections.reverse(orderAfterSaleTrackList);
                        trackList.addAll(orderAfterSaleTrackList);
                    }
                    // Needed because the adapter was built over trackList while it was still
                    // empty.
                    refundAdapter.notifyDataSetChanged();

                }
            }


        } else {
            showToast(obj.getMessage());
        }
    }

    /**
     * Applicant, order code, application time, explanation, memo and images come from the first
     * track. Phone, refund code and amount come from orderAfterSale, and the count is the summed
     * quantity. Nothing is filled when the track list is null.
     */
    private void fillRefundInfo(List<OrderAfterSaleTrack> orderAfterSaleTrackList,OrderAfterSale orderAfterSale,
                                int number){

        if(orderAfterSaleTrackList != null) {
            OrderAfterSaleTrack trac = orderAfterSaleTrackList.get(0);

            String createBy = trac.getCreateBy();
            String orderCode = trac.getOrderCode();

            String afterSaleExplain = trac.getAfterSaleExplain();
            String afterSaleMemo = trac.getAfterSaleMemo();
            String afterSaleImageUrl = trac.getAfterSaleImageUrl();
            String createTime = trac.getCreateTime();


            String userPhone = orderAfterSale.getUserPhone();
            String refundCode = orderAfterSale.getRefundCode();
            String refundAmount = orderAfterSale.getRefundAmount();

            applicant_tv.setText(createBy);
            contact_info_tv.setText(userPhone);
            oder_code_tv.setText(orderCode);
            application_time_tv.setText(createTime);
            refund_number_tv.setText(String.valueOf(number));
            refund_price_tv.setText(StringUtils.formatPrice(refundAmount));
            refund_code_tv.setText(refundCode);

            explain_tv.setText(afterSaleExplain);
            memo_tv.setText(afterSaleMemo);

            // A null or empty URL becomes an empty string so that split has something to act on.
            // Splitting an empty string still yields one element, so the isEmpty check below is
            // what skips the image list. A value such as a.jpg,b.jpg becomes two images in a
            // horizontal row.
            if (StringUtils.isEmpty(afterSaleImageUrl)) {
                afterSaleImageUrl = "";
            }
            String[] str = afterSaleImageUrl.split(",");

            if (!TextUtils.isEmpty(afterSaleImageUrl) && str.length > 0) {
                List<String> list = Arrays.asList(str);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                refund_imge.setLayoutManager(linearLayoutManager);
                ImageAdapter adapter2 = new ImageAdapter(R.layout.view_imges, list);
                refund_imge.setAdapter(adapter2);
            }
        }
    }

    /**
     * Left empty, so a failed request leaves the screen as initData set it up.
     */
    @Override
    public void onRequestFailed(int id) {

    }

    /**
     * 渲染商品列表
     */
    private void renderGoods(List<OrderAfterSaleItem> items) {
        // Clears any earlier rows first, then inflates one row per item. Each row shows the sku
        // name followed by its spec, the quantity as x plus goodsNum (for example x2), and the
        // price from discountAmount.
        goods_list_ll.removeAllViews();
        for (int a = 0; a < items.size(); a++) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_after_sale_goods, null);
            ImageView goods_iv = view.findViewById(R.id.goods_iv);
            TextView goods_title_tv = view.findViewById(R.id.goods_title_tv);
            TextView goods_price_tv = view.findViewById(R.id.goods_price_tv);
            TextView goods_number_tv = view.findViewById(R.id.goods_number_tv);

            String goodsSkuName = items.get(a).getGoodsSkuName();
            String goodsSpec = items.get(a).getGoodsSpec();
            String goodsNum = items.get(a).getGoodsNum();
            String discountAmount = items.get(a).getDiscountAmount();

            String goodsSkuPic = items.get(a).getGoodsSkuPic();
            goods_price_tv.setText(StringUtils.formatPrice(discountAmount));
            goods_title_tv.setText(StringUtils.concat(new String[]{goodsSkuName, goodsSpec}));
            goods_number_tv.setText(StringUtils.concat(new String[]{"x", goodsNum}));

            ImageLoader.getInstance().displayImage(goodsSkuPic, goods_iv);
            // The row was inflated with a null parent, so its root layout parameters from XML are
            // dropped; these give it full width and wrapped height inside goods_list_ll.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            goods_list_ll.addView(view);
        }
    }

    /**
     * 初始化 售后进度列表
     */
    private void initProgressList() {
        refund_progress_recy.setFocusable(false);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        refund_progress_recy.setLayoutManager(layout);

        int item_after_sale_progress = R.layout.item_refund_progress;
        // Binds each OrderAfterSaleTrack in trackList to a timeline row; convert only casts the
        // item and hands it on.
        refundAdapter = new CommonAdapter(item_after_sale_progress, trackList) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {

                bindTrackItem(holder, (OrderAfterSaleTrack) item);
            }

            protected void bindTrackItem(BaseViewHolder helper, OrderAfterSaleTrack track) {
                if (track == null) return;
                int position = helper.getLayoutPosition();
                View line1 = helper.getView(R.id.line1);
                View line2 = helper.getView(R.id.line2);
                RecyclerView voucher_imge = helper.getView(R.id.voucher_imge);
                LinearLayout voucher_imge_ll = helper.getView(R.id.voucher_imge_ll);
                LinearLayout progress_state_ll = helper.getView(R.id.progress_state_ll);

                TextView progress_state_type = helper.getView(R.id.progress_state_type);
                TextView remark = helper.getView(R.id.remark);
                TextView pinzheng_tv = helper.getView(R.id.pinzheng_tv);
                TextView buchong_tv = helper.getView(R.id.buchong_tv);
                // Every row is first reset to both connector lines visible, grey text and normal
                // weight, because recycled views would otherwise keep the styling of the row they
                // showed before.
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);

                ImageView progress_iv = helper.getView(R.id.progress_iv);
                progress_state_type.setTextColor(Color.parseColor("#555555"));
                remark.setTextColor(Color.parseColor("#555555"));
                pinzheng_tv.setTextColor(Color.parseColor("#555555"));
                buchong_tv.setTextColor(Color.parseColor("#555555"));

                pinzheng_tv.getPaint().setFakeBoldText(false);
                progress_state_type.getPaint().setFakeBoldText(false);
                remark.getPaint().setFakeBoldText(false);
                buchong_tv.getPaint().setFakeBoldText(false);
                // The first row, which holds the last track of the response, gets the green icon,
                // no top connector and dark bold text. The last row loses its bottom connector.
                if (position == 0) {
                    progress_iv.setImageResource(R.mipmap.icon_green_kd);
                    line1.setVisibility(View.INVISIBLE);
                    progress_state_type.setTextColor(Color.parseColor("#191919"));
                    remark.setTextColor(Color.parseColor("#191919"));
                    pinzheng_tv.setTextColor(Color.parseColor("#191919"));
                    buchong_tv.setTextColor(Color.parseColor("#191919"));

                    pinzheng_tv.getPaint().setFakeBoldText(true);
                    progress_state_type.getPaint().setFakeBoldText(true);
                    remark.getPaint().setFakeBoldText(true);
                    buchong_tv.getPaint().setFakeBoldText(true);
                } else {
                    if ((position) == (trackList.size() - 1)) {
                        line2.setVisibility(View.INVISIBLE);
                    } else {
                        line1.setVisibility(View.VISIBLE);
                    }


                }

                // Each row shows its track's create time, and the explanation line appears only
                // when the track has one.
                helper.setText(R.id.progress_msg, track.getCreateTime());

                if (!TextUtils.isEmpty(track.getAfterSaleExplain())) {
                    helper.setText(R.id.remark, track.getAfterSaleExplain());
                    progress_state_ll.setVisibility(View.VISIBLE);
                } else {
                    progress_state_ll.setVisibility(View.GONE);
                }

                // The status string picks the label from statusNames; for example, status 9 shows
                // the tenth label.
                int stateIndex = StringUtils.toInt(track.getStatus());


                helper.setText(R.id.progress_state_type, statusNames[stateIndex]);
                // Uses the same splitting as fillRefundInfo. A fresh horizontal layout manager and
                // ImageAdapter are set each time the row is bound, and the voucher area is hidden
                // when there is no URL.
                String afterSaleImageUrl = track.getAfterSaleImageUrl();

                if (StringUtils.isEmpty(afterSaleImageUrl)) {
                    afterSaleImageUrl = "";
                }
                String[] str = afterSaleImageUrl.split(",");

                if (!TextUtils.isEmpty(afterSaleImageUrl) && str.length > 0) {
                    List<String> list = Arrays.asList(str);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    voucher_imge.setLayoutManager(linearLayoutManager);
                    ImageAdapter adapter2 = new ImageAdapter(R.layout.view_imges, list);
                    voucher_imge.setAdapter(adapter2);
                    voucher_imge_ll.setVisibility(View.VISIBLE);
                } else {
                    voucher_imge_ll.setVisibility(View.GONE);
                }
            }
        };

        refund_progress_recy.setAdapter(refundAdapter);
    }

    /**
     * Sets the header from the request's status string. Status 0 shows the review area with a
     * countdown and hides the progress area. Statuses 4, 5, 9 and 10 hide the review area and
     * countdown, show the progress area and set their own label. Any other status leaves these
     * views as the layout defines them.
     */
    private void updateStatus(OrderAfterSale orderAfterSale) {
        String status = orderAfterSale.getStatus();
        String createTime = orderAfterSale.getCreateTime();

        switch (status) {
            case "0":
                //待审核
                String date = DateUtils.offsetTime(createTime, 3, "yyyy-MM-dd HH:mm:ss");
                // The deadline is createTime shifted by DateUtils.offsetTime with an offset of 3,
                // then parsed back to millis. The difference from now is divided by 1000 so
                // formatDuration gets seconds; for example, 90000 ms left becomes 90.
                long data = DateUtils.toMillis(date);
                long l = data - DateUtils.currentMillis();
                String s = DateUtils.formatDuration(l/1000);
                under_review_ll.setVisibility(View.VISIBLE);
                state_tv.setText("待审核");
                remaining_time_tv.setText(s);
                progress_ll.setVisibility(View.GONE);

                break;
            case "4":
                // 退货退款
                under_review_ll.setVisibility(View.GONE);
                state_tv.setText("待买家退货");
                remaining_time_ll.setVisibility(View.GONE);
                progress_ll.setVisibility(View.VISIBLE);
                break;
            case "5":
                under_review_ll.setVisibility(View.GONE);
                state_tv.setText("退款中");
                remaining_time_ll.setVisibility(View.GONE);
                progress_ll.setVisibility(View.VISIBLE);
                break;
            case "9":
                under_review_ll.setVisibility(View.GONE);
                state_tv.setText("退款成功");
                remaining_time_ll.setVisibility(View.GONE);
                progress_ll.setVisibility(View.VISIBLE);
                break;
            case "10":
                under_review_ll.setVisibility(View.GONE);
                state_tv.setText("退款关闭");
                remaining_time_ll.setVisibility(View.GONE);
                progress_ll.setVisibility(View.VISIBLE);
                break;
        }
    }
}
