/*
 * Shows one cosmetics order. The order code read from the launch bundle is sent to the presenter,
 * and showOrderDetails fills the header, payment, status and goods rows from the reply. A popup
 * with a logistics list is built once in initViews. Tapping the submission row asks the presenter
 * for logistics, and showLogistics loads the result into the shared adapter, shows the first
 * tracking number and opens the popup. Two copy buttons put the order code or the tracking number
 * on the clipboard.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.OrderDetailsContract4;
import io.dcloud.H53DA2BA2.mvp.presenter.OrderDetailsPresenter4;
import io.dcloud.H53DA2BA2.adapter.OrderLogisticsAdater;
import io.dcloud.H53DA2BA2.bean.CoseticOrderDeailList;
import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;
import io.dcloud.H53DA2BA2.bean.OrderLogisticsRs;
import io.dcloud.H53DA2BA2.helper.HeadBarUtils;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;

import com.teldalia.webpimgloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

//化妆品订单
public class CosmeticOrderDetailsActivity extends BaseMvpActivity<OrderDetailsContract4.OrderDetailsView, OrderDetailsPresenter4> implements OrderDetailsContract4.OrderDetailsView {

    @BindView(R.id.oder_code_tv)
    TextView oder_code_tv;

    @BindView(R.id.fuzhi_tv)
    TextView fuzhi_tv;

    @BindView(R.id.application_time_tv)
    TextView application_time_tv;
    @BindView(R.id.submission)
    TextView submission;

    @BindView(R.id.total_amount)
    TextView total_amount;

    @BindView(R.id.rl_submission)
    RelativeLayout rl_submission;

    @BindView(R.id.balance_pay)
    TextView balance_pay;
    @BindView(R.id.online_pay)
    TextView online_pay;

    @BindView(R.id.explain_tv)
    TextView explain_tv;

    @BindView(R.id.state_tv)
    TextView state_tv;

    @BindView(R.id.delivery_statusstr)
    TextView delivery_statusstr;
    @BindView(R.id.delivery_status)
    TextView delivery_status;
    @BindView(R.id.remaining_time_ll)
    LinearLayout remaining_time_ll;
    @BindView(R.id.goods_num)
    TextView goods_num;
    @BindView(R.id.goods_list_ll)
    LinearLayout goods_list_ll;

    @BindView(R.id.refund_code_tv)
    TextView refund_code_tv;

    private String orderCode;
    private PopupDialog logisticsDialog;
    private OrderLogisticsAdater logisticsAdapter;
    private RecyclerView logisticsRecyclerView;
    /**
     * This is the list handed to the adapter in initLogisticsDialog; showLogistics replaces it
     * with whatever adapter.getData returns.
     */
    protected List<OrderLogisticsRs> logistics = new ArrayList<>();
    private TextView trackingNumTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cosmetic_order_details;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Both the details request in initViews and the logistics request on the submission tap
        // send this value to the presenter.
        orderCode = bundle.getString("ordercode");
    }

    @Override
    protected void initViews() {
        setHeadTitle("订单详情");
        // The reply arrives later in showOrderDetails, which does all the view filling.
        presenter.getOrderDetails(presenter.buildDetailsParams(orderCode), 3);

        initLogisticsDialog();
        // The logistics row stays hidden until showOrderDetails decides from status and sendType
        // whether it should appear.
        rl_submission.setVisibility(View.GONE);
    }

    private void initLogisticsDialog() {
        // The width is the full screen, and -2 is the Android wrap-content value for the height.
        logisticsDialog = new PopupDialog(PopupDialog.getScreenWidth(), -2);
        logisticsDialog.setCancelable(false);
        logisticsDialog.setContentView(this, R.layout.layout_logistics_info);
        logisticsDialog.setAnimationStyle(R.style.Basic_default_dialog_animate);

        View vw = logisticsDialog.getContentView();

        logisticsRecyclerView = vw.findViewById(R.id.kd_recyc);
        // This is kept as a field because showLogistics writes the tracking number into it and the
        // copy listener below reads it back.
        trackingNumTv = vw.findViewById(R.id.tracking_num_tv);
        TextView fuzhiTv = vw.findViewById(R.id.fuzhi_tv);
        fuzhiTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toast comes before the copy, and the copy takes whatever text the view holds
                // at tap time.
                showToast("已复制");
                String trackingNum = trackingNumTv.getText().toString();
                // 获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 创建一个新的文本clip对象
                ClipData clip = ClipData.newPlainText("Label", trackingNum);
                clipboard.setPrimaryClip(clip);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        logisticsRecyclerView.setLayoutManager(manager);
        logisticsAdapter = new OrderLogisticsAdater(R.layout.item_logistics_info, logistics);
        logisticsRecyclerView.setAdapter(logisticsAdapter);
    }

    @Override
    protected void setHeadBackground() {
        HeadBarUtils.setHeadBackground(this, R.drawable.basic_head_shape_bg);
    }

    private void fillGoodsList(List<CoseticOrderDeailList> list) {
        // Old rows are cleared first, so a repeated details reply replaces the goods list instead
        // of appending duplicates.
        goods_list_ll.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // The row is inflated with no parent, so its layout params are set below: -1 is
            // match-parent width and -2 is wrap-content height.
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_details, null);
            ImageView goods_iv = view.findViewById(R.id.goods_iv);
            TextView goods_title_tv = view.findViewById(R.id.goods_title_tv);
            TextView goods_price_tv = view.findViewById(R.id.goods_price_tv);
            TextView goods_number_tv = view.findViewById(R.id.goods_number_tv);
            TextView goodsPrices = view.findViewById(R.id.goodsPrices);
            String goods_name_str = list.get(i).getGoodsSkuName();
            String goods_number_str = list.get(i).getGoodsNum();
            String goods_price_str = list.get(i).getDiscountAmount();
            String goods_img_url = list.get(i).getGoodsSkuPic();
            goodsPrices.setText(StringUtils.formatPrice(list.get(i).getGoodsPrices()));//原价
            goods_price_tv.setText(StringUtils.formatPrice(goods_price_str));//现价
            goods_title_tv.setText(goods_name_str);
            // For example, a quantity of "2" is shown as "x2".
            goods_number_tv.setText(StringUtils.concat(new String[]{"x", goods_number_str}));
            ImageLoader.getInstance().loadImage(goods_img_url, goods_iv);
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            goods_list_ll.addView(view);
        }
    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.setOnClick(fuzhi_tv, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                showToast("已复制");
                // This local shadows the field, so the copy takes the order code shown from the
                // server reply, not the value from the bundle.
                String orderCode = oder_code_tv.getText().toString();
                // 获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 创建一个新的文本clip对象
                ClipData clip = ClipData.newPlainText("Label", orderCode);
                clipboard.setPrimaryClip(clip);
            }
        });
        ViewClickHelper.setOnClick(submission, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // The result is delivered to showLogistics, which opens the popup.
                presenter.getLogistics(presenter.buildLogisticsParams(orderCode), 3);

            }
        });
    }

    @Override
    public void showOrderDetails(CosmeticOrderDetails orderDetails, int nextIndex) {
        // On failure only the server message is toasted and no view changes.
        if (orderDetails.isSuccess()) {
            CosmeticOrderDetails details = orderDetails.getData();
            if (details != null) {
                String status = details.getStatus();
                String sendTime = details.getSendTime();
                String orderCode = details.getOrderCode();
                String createTime = details.getCreateTime();
                String wxPay = details.getWxPay();
                String balanceDeduction = details.getBalanceDeduction();
                String remark = details.getRemark();
                String updatetime = details.getUpdateTime();
                String discountAmount = details.getDiscountAmount();
                String sendType = details.getSendType();
                String orderDeliveryCode = details.getOrderDeliveryCode();

                total_amount.setText(StringUtils.formatPrice(discountAmount));
                balance_pay.setText(StringUtils.formatPrice(balanceDeduction));
                online_pay.setText(StringUtils.formatPrice(wxPay));
                // The branches are checked in order. Status 4 with no sendType shows refunding.
                // Any other status with no sendType shows paid. sendType 1 is pickup, and sendType
                // 2 uses the state table. Any other sendType leaves state_tv and the logistics row
                // as they were.
                if ("4".equals(status) && TextUtils.isEmpty(sendType)) {
                    state_tv.setText("退款中");
                    rl_submission.setVisibility(View.GONE);
                    // 不返回sendType时默认显示已付款
                } else if (TextUtils.isEmpty(sendType)) {
                    state_tv.setText("买家已付款");
                    rl_submission.setVisibility(View.GONE);
                } else if ("1".equals(sendType)) {
                    // In pickup mode, statuses 7, 2 and 4 all mean awaiting pickup. They show the
                    // expected pickup time from sendTime, and the logistics row is visible.
                    if ("7".equals(status) || "2".equals(status) || "4".equals(status)) {
                        state_tv.setText("待提货");
                        delivery_statusstr.setText("预计提货时间：");
                        delivery_status.setText(sendTime);
                        rl_submission.setVisibility(View.VISIBLE);
                    } else if ("3".equals(status)) {
                        state_tv.setText("已提货");
                        delivery_statusstr.setText("提货时间：");
                        delivery_status.setText(updatetime);
                        // After pickup, the logistics row appears only when the order has a
                        // delivery code.
                        rl_submission.setVisibility(!TextUtils.isEmpty(orderDeliveryCode) ? View.VISIBLE : View.GONE);
                    } else {
                        state_tv.setText("未知");
                        rl_submission.setVisibility(View.GONE);
                    }
                } else if ("2".equals(sendType)) {
                    String[] states = {"待支付", "已支付", "订单完成", "退款中", "已退款","待发货","待收货"};
                    // The status is a 1-based index into states. For example, "6" gives states[5],
                    // which is awaiting shipment, while "0" or "8" fall to unknown.
                    int index = StringUtils.toInt(status);
                    //待支付1 已支付2 订单完成3 退款中4  已退款5,待发货  6,待收货 7

                    if (index > 0 && index <= states.length) {
                        state_tv.setText(states[index - 1]);
                    } else {
                        state_tv.setText("未知");
                    }
                    // For delivery orders the logistics row depends only on whether a delivery
                    // code exists, not on the status.
                    rl_submission.setVisibility(!TextUtils.isEmpty(orderDeliveryCode) ? View.VISIBLE : View.GONE);
                }
                oder_code_tv.setText(orderCode);
                application_time_tv.setText(createTime);
                explain_tv.setText(remark);

                double wxPay1 = StringUtils.toDouble(wxPay);//微信支付金额
                double balanceDeduction1 = StringUtils.toDouble(balanceDeduction);//余额支付金额
                // For example, wxPay "10.00" with balance "5.00" gives mixed payment. If neither
                // amount is above zero, refund_code_tv keeps its previous text.
                if (wxPay1 > 0 && balanceDeduction1 > 0) {
                    refund_code_tv.setText("混合支付");
                } else if (wxPay1 > 0) {
                    refund_code_tv.setText("微信支付");
                } else if (balanceDeduction1 > 0) {
                    refund_code_tv.setText("余额支付");
                }
                List<CoseticOrderDeailList> orderDeailList = details.getOrderDeailList();
                if (orderDeailList != null) {
                    fillGoodsList(orderDeailList);

                    int goodsNum = 0;
                    // The displayed count is the sum of quantities, not the number of rows. For
                    // example, rows with quantities "2" and "3" show 5.
                    for (int i = 0; orderDeailList != null && i < orderDeailList.size(); i++) {
                        goodsNum += StringUtils.toInt(orderDeailList.get(i).getGoodsNum());
                    }
                    // goods_num is updated only when the reply includes a goods list.
                    goods_num.setText(String.valueOf(goodsNum));
                }
            }
        } else {
            showToast(orderDetails.getMessage());
        }
    }

    @Override
    public void onCodeResult(int nextIndex) {

    }

    @Override
    public void showLogistics(OrderLogisticsRs result, int Index) {
        if (result.isSuccess()) {
            List<OrderLogisticsRs> data = result.getData();
            // A failed reply and an empty list both show the server message, so the popup opens
            // only when at least one logistics entry came back.
            if (data != null && !data.isEmpty()) {
                // The field is reassigned to the adapter's returned list, and its first entry
                // supplies the tracking number shown in the popup.
                logistics = logisticsAdapter.getData(data, true);
                trackingNumTv.setText(logistics.get(0).getSfCode());
                // The popup is anchored to the submission view that triggered the request.
                logisticsDialog.show(submission);
            } else {
                showToast(result.getMessage());
            }
        } else {
            showToast(result.getMessage());
        }
    }
}
