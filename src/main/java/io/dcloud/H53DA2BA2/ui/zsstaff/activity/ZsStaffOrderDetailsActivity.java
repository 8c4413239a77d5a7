/*
 * Shows one order's details for staff. readArguments takes the order code from the Bundle, and
 * initView asks the presenter for that order's details. The result arrives in showOrderDetails,
 * which fills the order code, time, paid total and item count, then rebuilds the item rows through
 * showGoodsList. The copy button in bindListeners puts whatever the order code view currently
 * shows onto the system clipboard, so it copies the loaded code only after showOrderDetails has
 * run.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.OrderDetailsContract3;
import io.dcloud.H53DA2BA2.mvp.presenter.OrderDetailsPresenter3;
import io.dcloud.H53DA2BA2.bean.CoseticOrderDeailList;
import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;
import io.dcloud.H53DA2BA2.helper.HeadBarUtils;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import com.teldalia.webpimgloader.ImageLoader;

import java.util.List;

public class ZsStaffOrderDetailsActivity extends
        BaseMvpActivity<OrderDetailsContract3.OrderDetailsView, OrderDetailsPresenter3>
        implements OrderDetailsContract3.OrderDetailsView {
    @BindView(R.id.goods_list_ll)
    LinearLayout goods_list_ll;    //列表layout
    @BindView(R.id.oder_code_tv)
    TextView oder_code_tv;    //订单号
    @BindView(R.id.application_time_tv)
    TextView application_time_tv;    //下单时间
    @BindView(R.id.fuzhi_tv)
    TextView fuzhi_tv;    //复制
    @BindView(R.id.goods_num)
    TextView goods_num;    //商品数量
    @BindView(R.id.total_amount)
    TextView total_amount;    //实付款
    /**
     * Order code from the "ordercode" argument; it is null when the Bundle has no such key, and it
     * is the value sent in the details request.
     */
    private String orderCode;

    @Override
    protected void readArguments(Bundle argument) {
        super.readArguments(argument);
        orderCode = argument.getString("ordercode");
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        // 获取订单详情数据并刷新界面
        mPresenter.requestOrderDetails(mPresenter.orderDetailsParams(orderCode), 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zsstaff_order_details;
    }

    @Override
    protected void setHeaderBackground() {
        HeadBarUtils.setBackground(this, R.drawable.basic_head_shape_bg);
    }

    @Override
    protected void bindListeners() {
        // 复制
        ViewClickHelper.setOnClick(fuzhi_tv, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                showToast("已复制");
                // The text is read from the view at tap time rather than from a field, so the
                // copied value is the code last set by showOrderDetails.
                String code = oder_code_tv.getText().toString();
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(
                        Context.CLIPBOARD_SERVICE);
                // 创建普通字符串型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", code);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
            }
        });
    }

    /**
     * Rebuilds the item rows from scratch, removing old rows first so that a repeated details
     * response does not stack duplicates; an empty list leaves the container empty.
     */
    private void showGoodsList(List<CoseticOrderDeailList> deailList) {
        goods_list_ll.removeAllViews();

        int nub = deailList.size();

        for (int i = 0; i < nub; i++) {
            // Inflating with a null parent ignores the item layout's root size attributes, which
            // is why full-width, wrap-height params are set on the row before it is added.
            View view = LayoutInflater.from(context).inflate(R.layout.item_zsstaff_order_details, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.goods_iv);
            TextView goods_title_tv = (TextView) view.findViewById(R.id.goods_title_tv);
            TextView goods_price_tv = (TextView) view.findViewById(R.id.goods_price_tv);
            TextView goods_number_tv = (TextView) view.findViewById(R.id.goods_number_tv);

            String title = deailList.get(i).getGoodsName();// 商品名称
            String num = deailList.get(i).getGoodsNum();//商品数量
            String amount = deailList.get(i).getDiscountAmount();//商品优惠价
            String discounts = deailList.get(i).getGoodsSkuPic();//商品图片

            goods_price_tv.setText(StringUtils.formatPrice(deailList.get(i).getGoodsPrices()));
            goods_title_tv.setText(title);
            // The quantity line joins "x" and the quantity string, so a quantity of "2" shows as
            // x2.
            goods_number_tv.setText(StringUtils.join(new String[]{"x", num}));
            // The image URL passed to the loader comes from getGoodsSkuPic, held in discounts.
            ImageLoader.getInstance().load(discounts, imageView);

            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            goods_list_ll.addView(view);
        }
    }

    @Override
    public void showOrderDetails(CosmeticOrderDetails details, int requestCode) {
        // On failure only the server message is toasted and the views keep their previous content;
        // a successful response with null data changes nothing either.
        if (details.isSuccess()) {
            CosmeticOrderDetails data = details.getData();
            if (data != null) {
                String status = data.getStatus();
                String sendTime = data.getSendTime();
                String orderCode = data.getOrderCode();
                String update_time = data.getCreateTime();
                String wxpay = data.getWxPay();
                String balanceDeduction = data.getBalanceDeduction();
                String remark = data.getRemark();
                String finshTime = data.getUpdateTime();
                String discountAmount = data.getDiscountAmount();
                // The paid-total view shows getDiscountAmount formatted as a price, and the
                // order-time view shows getCreateTime.
                total_amount.setText(StringUtils.formatPrice(discountAmount));
                oder_code_tv.setText(orderCode);
                application_time_tv.setText(update_time);

                // The item count is the sum of each item's quantity converted by
                // StringUtils.toInt, not the number of rows: items with quantities "2" and "3"
                // show 5. When the list is null, neither the rows nor the count are updated.
                List<CoseticOrderDeailList> deailList = data.getOrderDeailList();
                if (deailList != null) {
                    showGoodsList(deailList);
                    int num = 0;
                    if (deailList != null) {
                        for (int i = 0; i < deailList.size(); i++) {
                            num += StringUtils.toInt(deailList.get(i).getGoodsNum());
                        }
                    }
                    goods_num.setText(String.valueOf(num));
                }
            }
        } else {
            showToast(details.getMessage());
        }
    }

    /**
     * Does nothing when the presenter reports that loading has finished.
     */
    @Override
    public void hideLoading(int requestCode) {

    }
}
