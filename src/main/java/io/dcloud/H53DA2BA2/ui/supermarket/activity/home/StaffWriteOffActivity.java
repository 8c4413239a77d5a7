/*
 * Lets staff look up an order by its voucher code and then confirm the voucher's write-off. The
 * confirm button's label is the phase flag. In the inquiry phase a tap sends the trimmed code to
 * the presenter's inquiry call. A successful result with data fills the order panel and relabels
 * the button, so the next tap sends the write-off call instead, and any edit to the code drops
 * back to the inquiry phase. The button is disabled while a write-off is pending and turned back
 * on by failure or load completion. On success a dialog that cannot be dismissed posts a
 * WriteOffSuccessfully event and closes the screen.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contracts.contract;
import io.dcloud.H53DA2BA2.mvp.presenters.presenter;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.DeliveryInfoVos;
import io.dcloud.H53DA2BA2.bean.InquiryVouchersRs;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.bean.UserAddressVoBean;
import io.dcloud.H53DA2BA2.bean.WriteOffSuccessfully;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 代金券核销
 */

public class StaffWriteOffActivity extends BaseMvpActivity<contract.View,presenter> implements contract.View{
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.enter_code_et)
    EditText enter_code_et;
    @BindView(R.id.writeoff_info_ll)
    LinearLayout writeoff_info_ll;
    @BindView(R.id.payment_amount_tv)
    TextView payment_amount_tv;
    @BindView(R.id.packing_fee_tv)
    TextView packing_fee_tv;
    @BindView(R.id.distribution_fee_tv)
    TextView distribution_fee_tv;
    @BindView(R.id.order_amount_tv)
    TextView order_amount_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.user_info_view)
    RelativeLayout user_info_view;
    @BindView(R.id.zt_user_info_view)
    RelativeLayout zt_user_info_view;
    @BindView(R.id.zt_remarks_tv)
    TextView zt_remarks_tv;
    @BindView(R.id.zt_phone_tv)
    TextView zt_phone_tv;
    @BindView(R.id.remarks_tv)
    TextView remarks_tv;
    @BindView(R.id.receipt_name_tv)
    TextView receipt_name_tv;
    @BindView(R.id.goods_list)
    LinearLayout goods_list;
    @BindView(R.id.discount_fee_rl)
    RelativeLayout discount_fee_rl;
    @BindView(R.id.oder_goods_name)
    TextView oder_goods_name;
    @BindView(R.id.discount_fee_tv)
    TextView discount_fee_tv;
    @BindView(R.id.zt_coupon_state)
    TextView zt_coupon_state;
    @BindView(R.id.user_coupon_state)
    TextView user_coupon_state;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    protected List<SupermarketOrderRs> orderList = new ArrayList();

    /**
     * Layout in which every bound field above is looked up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_writeoff;
    }

    /**
     * The info panel stays hidden until an inquiry returns data. Focus and the soft keyboard go
     * straight to the code field so typing can start at once.
     */
    @Override
    protected void initView() {
        setTitleText("券码核销");
        writeoff_info_ll.setVisibility(View.GONE);
        enter_code_et.requestFocus();
        KeyboardUtils.showSoftInput(enter_code_et);
    }


    @Override
    protected void initListener() {

        // 输入验券码
        ViewClickHelper.bindTextWatcher(enter_code_et, confirm, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                // Shown on every change and hidden again only in the empty branch below.
                clear_iv.setVisibility(View.VISIBLE);
                // Any change returns the button label, and so the screen, to the inquiry phase.
                // Only an empty input also resets the amounts, texts and rows.
                confirm.setText("验券");
                if(charSequence.length() ==0) {
                    writeoff_info_ll.setVisibility(View.GONE);
                    // Amounts go back to zero placeholders instead of being blanked.
                    payment_amount_tv.setText("\u00A50.00");
                    packing_fee_tv.setText("\u00A50.00");
                    distribution_fee_tv.setText("\u00A50.00");
                    order_amount_tv.setText("\u00A50.00");
                    address_tv.setText("");
                    zt_remarks_tv.setText("");
                    zt_phone_tv.setText("");
                    remarks_tv.setText("");
                    receipt_name_tv.setText("");
                    discount_fee_tv.setText("");
                    // The goods count returns to 0, the same text showVoucherInfo would write for
                    // a zero skuNum.
                    oder_goods_name.setText("0");
                    // Drops the rows added by renderGoodsList so the next code starts from an
                    // empty list.
                    goods_list.removeAllViews();
                    confirm.setText("验券");
                    clear_iv.setVisibility(View.GONE);
                }
            }
        });

        // Setting empty text fires the watcher's empty branch, which resets the whole panel and
        // hides this icon.
        ViewClickHelper.bindClick(clear_iv, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                enter_code_et.setText("");
            }
        });

        // Built here in initListener, so it exists before any write-off result can arrive.
        // Neither back nor touching outside closes it. Both ok and cancel post the success event
        // and finish the screen.
        successDialog = new ConfirmDialog2.AlertBuilder(mContext).setCancelable(false).setCanceledOnTouchOutside(false).setTitle("提示").setMessage("券码核销成功").setCallback(new ConfirmDialog.DialogCallback() {
            @Override
            public void ok(Object o) {
                // Turns back on the button that the confirm tap disabled.
                confirm.setEnabled(true);
                // Posted on RxBus before finish() so any subscriber hears of the write-off.
                RxBus.getInstance().post(new WriteOffSuccessfully());
                finish();
            }
            @Override
            public void cancel(Object o) {
                // Cancel runs the same path as ok, so no way of closing the dialog skips the
                // event.
                ok(o);
            }
        });

        // 确认核销
        ViewClickHelper.bindClick(confirm, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // Trimmed, so spaces around a pasted code are not sent.
                String code = enter_code_et.getText().toString().trim();
                // The label reads 确认核销 only after showVoucherInfo got data, and the watcher resets
                // it on any edit, so a write-off always goes for the code that was last inquired.
                if (confirm.getText().toString().equals("确认核销")) {
                    // Blocks a second write-off while this one is pending; onWriteOffResult on
                    // failure and onLoadFinished enable it again.
                    confirm.setEnabled(false);
                    // 3 is the request code for both presenter calls; none of the callbacks here
                    // reads it.
                    mPresenter.writeOff(mPresenter.buildWriteOffParams(code), 3);
                    return;
                }

                // Guards only the inquiry. In the write-off phase the code was already non-empty
                // when it was inquired.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入券码");
                    return;
                }

                // The result comes back through showVoucherInfo.
                mPresenter.inquireVoucher(mPresenter.buildInquiryParams(code), 3);
            }
        });
    }

    /**
     * Built once in initListener and shown by onWriteOffResult on success.
     */
    private ConfirmDialog2.AlertBuilder successDialog;

    /**
     * A success with data switches to the write-off phase and fills the amounts, the delivery
     * block and the goods rows. A success without data hides the panel. A failure only shows the
     * server message and leaves the panel and label as they were.
     */
    @Override
    public void showVoucherInfo(InquiryVouchersRs rs, int requestCode) {
        if (rs.isSuccess()) {
            InquiryVouchersRs data = rs.getData();
            if (data != null) {
                confirm.setText("确认核销");
                data.getStatus();
                writeoff_info_ll.setVisibility(View.VISIBLE);
                payment_amount_tv.setText(StringUtils.formatPrice(data.getDiscountAmount()));
                packing_fee_tv.setText(StringUtils.formatPrice(data.getWrapPrice()));
                distribution_fee_tv.setText(StringUtils.formatPrice(data.getShipAmount()));
                order_amount_tv.setText(StringUtils.formatPrice(data.getPayAct()));


                String finalShipAmount = data.getFinalShipAmount();
                // Only an empty value, "0.00" or "0" counts as no discount. A value such as "5.00"
                // shows as a minus sign followed by the formatted price.
                if (TextUtils.isEmpty(finalShipAmount) || "0.00".equals(finalShipAmount) || "0".equals(finalShipAmount)) {
                    discount_fee_rl.setVisibility(View.GONE);
                } else {
                    discount_fee_tv.setText("-" + StringUtils.formatPrice(data.getFinalShipAmount()));
                    discount_fee_rl.setVisibility(View.VISIBLE);
                }

                //配送地址
                fillDeliveryInfo(data);

                // 商品列表
                int skuNum = StringUtils.toInt(data.getSkuNum());
                // skuNum is parsed with StringUtils.toInt and shown as the goods count.
                oder_goods_name.setText(String.valueOf(skuNum));

                List<DeliveryInfoVos> orderDeailList = data.getOrderDeailList();
                // Rows are rendered only for a non-empty list whose first entry is non-null;
                // otherwise goods_list is left untouched.
                if (orderDeailList != null && orderDeailList.size() > 0) {
                    if (orderDeailList.get(0) != null) {
                        renderGoodsList(mContext, goods_list, orderDeailList);
                    }
                }
            } else {
                // Success without data: the panel is hidden and the button goes back to the
                // inquiry label.
                writeoff_info_ll.setVisibility(View.GONE);
                confirm.setText("验券");
            }

        } else {
            // Only the message is shown; the panel and the button label stay as they were.
            showToast(rs.getMessage());
        }
    }

    /**
     * 拼装商品并显示
     */
    private void renderGoodsList(Context context, LinearLayout goodsListView, List<DeliveryInfoVos> goodsList) {
        // Flattens one level. An entry with a spec list adds those spec entries instead of itself.
        // For example, A with no specs and B with specs B1 and B2 give the rows A, B1, B2, and an
        // empty spec list adds nothing.
        if (goodsList ==null) {
            return;
        }

        List<DeliveryInfoVos> dataList = new ArrayList<>();
        for (int k = 0; k < goodsList.size(); k++) {
            List<DeliveryInfoVos> goodsSpecList = goodsList.get(k).getGoodsSpecList();
            if (goodsSpecList == null) {
                dataList.add(goodsList.get(k));
            } else {
                for (int i = 0; i < goodsSpecList.size(); i++) {
                    dataList.add(goodsSpecList.get(i));
                }
            }
        }
        // Existing rows are cleared first, so repeated calls don't stack rows.
        goodsListView.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            View goodsItem = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);
            TextView goods_number = goodsItem.findViewById(R.id.goods_number);
            TextView goods_name_tv = goodsItem.findViewById(R.id.goods_name_tv);
            TextView goods_price = goodsItem.findViewById(R.id.goods_price);
            // Quantities above 1 get the second text color; anything toInt turns into 1 or less
            // gets the first.
            if (StringUtils.toInt(dataList.get(i).getGoodsNum()) <= 1) {
                goods_number.setTextColor(Color.parseColor("#191919"));
            } else {
                goods_number.setTextColor(Color.parseColor("#FC5E2D"));
            }
            goods_price.setText(StringUtils.formatPrice(dataList.get(i).getDiscountAmount()));
            String goodsName = dataList.get(i).getGoodsName();
            // The name line is the SKU name followed by the goods name, and the quantity reads as
            // x plus the count, for example x2.
            goods_name_tv.setText((StringUtils.concat(new String[]{dataList.get(i).getGoodsSkuName(), goodsName})));
            goods_number.setText(StringUtils.concat( new String[]{"x", dataList.get(i).getGoodsNum()}));
            // Full width, so each row spans the list.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            goodsItem.setLayoutParams(layoutParams);
            goodsListView.addView(goodsItem);
        }
    }

    /**
     * 收货信息
     */
    private void fillDeliveryInfo(InquiryVouchersRs deliverVos){
        // Shows exactly one of the two blocks. A sendType of "1" fills the pickup block with the
        // remark and phone; any other value, including null, fills the delivery block.
        String sendType=deliverVos.getSendType();
        String status = deliverVos.getStatus();

        if (!TextUtils.isEmpty(sendType) && "1".equals(sendType)) {//自提
             zt_user_info_view.setVisibility(View.VISIBLE);
             user_info_view.setVisibility(View.GONE);
             zt_remarks_tv.setText(deliverVos.getRemark());
             zt_phone_tv.setText(deliverVos.getPrePhone());
            // The status label goes to the pickup block's own state view.
            setCouponState(status,zt_coupon_state);
        } else {//配送
            UserAddressVoBean userAddressVo = deliverVos.getUserAddressVo();
             user_info_view.setVisibility(View.VISIBLE);
             zt_user_info_view.setVisibility(View.GONE);
             setCouponState(status,user_coupon_state);
             remarks_tv.setText(deliverVos.getRemark());

            // Without an address, the address and name views keep their earlier text; the remark
            // and state are already set.
            if (userAddressVo == null) {
                return;
            }
             // Province, city, county and detail are joined with "-", for example P-C-D-Street.
             address_tv.setText(StringUtils.concat(new String[]{userAddressVo.getDictProvince(), "-", userAddressVo.getDictCity(), "-", userAddressVo.getDictCounty(), "-", userAddressVo.getDetailAddress()}));
             receipt_name_tv.setText(userAddressVo.getChatName());
        }
    }

    /**
     * Only status "7" gets the 待核销 label; any other value, including null, clears the label.
     */
    private void setCouponState(String status, TextView stateTV) {
        if("7".equals(status)){
            stateTV.setText("待核销");
        }else{
            stateTV.setText("");
        }
    }

    /**
     * Success only shows the dialog. Failure turns the button back on and shows the message so the
     * write-off can be retried.
     */
    @Override
    public void onWriteOffResult(BaseResult rs, int requestCode) {
        if (rs.isSuccess()) {
            successDialog.show();
        } else {
            confirm.setEnabled(true);
            showToast(rs.getMessage());
        }
    }

    /**
     * Turns confirm back on every time this callback runs, whatever the request's outcome.
     */
    @Override
    public void onLoadFinished(int requestCode) {
        confirm.setEnabled(true);
    }
}
