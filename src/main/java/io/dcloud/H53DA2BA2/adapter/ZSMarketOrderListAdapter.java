/*
 * Binds a store's order list rows, and the pop-ups that open from them, for a list adapter built
 * on CommonAdapter. For each order, bindOrder first hides every optional block. One per-status
 * method (pending, awaiting dispatch, on its way, done, cancelled) then shows its own blocks, and
 * shared helpers fill the address, courier and goods sections. Button taps go to an
 * OrderActionListener, and each call is skipped while no listener is set. One progress popup and
 * its adapter are built in the constructor and refilled on each tap; the cancel sheet is rebuilt
 * on each tap and keeps its choice in selectedOrder and cancelReasonIndex.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.DeliveryInfoVos;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderList;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.bean.UserAddressVoBean;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.PhoneUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.PasswordPromptDialog;
import io.dcloud.H53DA2BA2.widget.MapNavDialog;
import io.dcloud.H53DA2BA2.widget.ScanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are recycled, so every bind has to set each view a previous order may have changed. The
 * fields below hold popup state shared by all rows, not per-row state.
 */
public class ZSMarketOrderListAdapter extends CommonAdapter<SupermarketOrderRs> {
    private Activity activity;
    /**
     * Order whose cancel button was tapped last. It is written before the cancel sheet opens and
     * read when the cancellation is confirmed, so it always belongs to the most recent sheet.
     */
    private SupermarketOrderRs selectedOrder;
    private OrderActionListener listener;
    private PopupDialog popupDialog;
    private EditText reasonEditText;
    /**
     * Chosen row in the cancel sheet: -1 means none yet, 0 to 2 index cancelReasons, and 3 means
     * the free-text reason.
     */
    private int cancelReasonIndex = -1;
    private String[] cancelReasons = {"商品库存不足", "买家要求", "已和用户协商同意取消订单"};
    /**
     * Filled in showCancelDialog in the same order as the row tags 0 to 3, so a list position
     * equals a reason index in selectCancelReason.
     */
    private List<AppCompatCheckBox> reasonCheckBoxes = new ArrayList<>();
    private View popupView;
    private RecyclerView recyclerView;
    /**
     * Backing list of progressAdapter, cleared and refilled from the tapped order's list each time
     * the progress popup opens.
     */
    protected List<SupermarketOrderList> orderProgressList = new ArrayList<>();
    private CommonAdapter progressAdapter;
    private boolean checkedState;

    /**
     * activity must be assigned before initProgressList runs, because the popup layout and the
     * layout manager are built from it.
     */
    public ZSMarketOrderListAdapter(int layoutResId, List<SupermarketOrderRs> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        initProgressList();
    }

    @Override
    protected void convert(BaseViewHolder helper, SupermarketOrderRs item) {
        bindOrder(helper, item);
    }

    /**
     * A null order returns at once and leaves the row's views as they were.
     */
    protected void bindOrder(BaseViewHolder helper, SupermarketOrderRs dataBean) {
        if (dataBean == null) {
            return;
        }
        helper.setText(R.id.distribution_num_tv, dataBean.getDeliveryCode()); //订单号
        helper.setText(R.id.distribution_time_tv,dataBean.getSendTime());//配送时间
        String status = dataBean.getStatus();
        LinearLayout linearLayout = helper.getView(R.id.goods_list);//goodsList
        TextView cancelTextView = helper.getView(R.id.cancel_tv);//cancel
        TextView distributionMsgTextView = helper.getView(R.id.distribution_msg_tv);//查看配送
        TextView orderType = helper.getView(R.id.order_state_type);//订单状态的状态
        RelativeLayout relativeLayout1 = helper.getView(R.id.order_taking_time_rl);//接单时间区域
        RelativeLayout relativeLayout2 = helper.getView(R.id.user_cancel_new_rl);//用户取消
        RelativeLayout relativeLayout3 = helper.getView(R.id.business_cancel_new_rl);//商家取消
        RelativeLayout horsemanOrderTaking=helper.getView(R.id.horseman_order_taking);//骑手接单
        RelativeLayout businessOrder=helper.getView(R.id.business_order_taking);//商家
        LinearLayout orderBarLl=helper.getView(R.id.order_bar_ll);//ll
        TextView discountFeeTv = helper.getView(R.id.discount_fee_tv); //	优惠金额
        RelativeLayout discountFeeRl = helper.getView(R.id.discount_fee_rl); //	优惠金额rl

        // Only bindDeliveringState shows the checkbox again, and only when the courier has not
        // been called.
        AppCompatCheckBox checkbox_state = helper.getView(R.id.checkbox_state);
        // Resetting these blocks here means each status method only has to show what it needs.
        // Without the reset, a recycled row would keep blocks from its previous order.
        relativeLayout1.setVisibility(View.GONE);//接单时间区域
        relativeLayout2.setVisibility(View.GONE);//用户取消
        relativeLayout3.setVisibility(View.GONE);//商家
        orderBarLl.setVisibility(View.GONE);//ll
        checkbox_state.setVisibility(View.GONE);
        horsemanOrderTaking.setVisibility(View.GONE);//骑手接单
        businessOrder.setVisibility(View.GONE);//商家接单
        // Status codes: "1" pending, "3" accepted and awaiting dispatch, "5" on its way, "7" done,
        // "9" cancelled. Any other value sets the label and hides the button bar.
        if ("1".equals(status)) {
            bindPendingState(helper,dataBean);//等待商家接单
        } else if ("3".equals(status)) {
            bindDeliveringState(helper,dataBean);//商家已接单
        } else if ("5".equals(status)) {
            bindWaitingReceiptState(helper,dataBean);//配送
        } else if ("7".equals(status)) {
            bindCompletedState(helper,dataBean);//已完成
        } else if ("9".equals(status)) {
            bindCancelledState(helper,dataBean);//已取消
        }else {
            // Unknown status: no state method runs, so every block hidden above stays hidden,
            // along with the button bar.
            orderType.setText("未定义");
            helper.getView(R.id.order_state_btn_rl).setVisibility(View.GONE);
        }
        // Each amount goes through StringUtils.formatPrice. The discount row below is driven by
        // the final ship amount rather than these fields.
        helper.setText(R.id.payment_amount_tv, StringUtils.formatPrice(dataBean.getDiscountAmount()));  //	订单金额：DiscountAmount
        helper.setText(R.id.packing_fee_tv, StringUtils.formatPrice(dataBean.getWrapPrice())); //	打包费  WrapPrice
        helper.setText(R.id.distribution_fee_tv, StringUtils.formatPrice(dataBean.getShipAmount())); //	配送费 ShipAmount

        helper.setText(R.id.order_amount_tv, StringUtils.formatPrice(dataBean.getPayAct())); //	实付款
//优惠金额
        String finalShipAmount = dataBean.getFinalShipAmount();
        // The discount row is hidden for an empty value or the exact strings "0.00" and "0". Any
        // other string, for example "3.50", is shown as "-" followed by its formatted price.
        if (TextUtils.isEmpty(finalShipAmount)||"0.00".equals(finalShipAmount)||"0".equals(finalShipAmount)){
            discountFeeRl.setVisibility(View.GONE);
        }else {
            discountFeeTv.setText("-"+StringUtils.formatPrice(dataBean.getFinalShipAmount()));
            discountFeeRl.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.order_time, dataBean.getCreateTime());//下单时间
        helper.setText(R.id.order_number, dataBean.getOrderCode());//下单单号

        //接单时间
        List<SupermarketOrderList> list1 = dataBean.getList();
        // The acceptance time comes from the second-to-last progress entry, so the list needs at
        // least two entries; with three entries, index 1 is used.
        if(list1!=null&&list1.size()>1){
            helper.setText(R.id.jiedan_time_tv, list1.get(list1.size()-2).getCreateTime());
        }



        //商品列表
        List<DeliveryInfoVos> deliveryInfoVos = dataBean.getDeliveryInfoVos();
        // The goods container is rebuilt only when the first entry is non-null; otherwise it is
        // cleared.
        linearLayout.removeAllViews();
        if (deliveryInfoVos != null && deliveryInfoVos.size() > 0) {
            if (deliveryInfoVos.get(0) != null) {
                fillGoodsList(activity, linearLayout, deliveryInfoVos);
            }
        }
        //商品数量
        helper.setText(R.id.oder_goods_name, String.valueOf(StringUtils.toInt(dataBean.getTotalNum())));


        // The order is kept in selectedOrder because the sheet's confirmation callback reads that
        // field, not this row's data.
        cancelTextView.setOnClickListener(v -> {
            selectedOrder = dataBean;
            showCancelDialog(v);
        });

        // The list is read at tap time, so the popup shows the order's progress as it stands when
        // tapped.
        distributionMsgTextView.setOnClickListener(v -> {
            List<SupermarketOrderList> list = dataBean.getList();
            // Clearing and notifying before the refill lets the adapter drop the old rows even
            // when the new list is null and nothing is added.
            orderProgressList.clear();
            progressAdapter.notifyDataSetChanged();
            if (list != null) {
                orderProgressList.addAll(list);
            }
            progressAdapter.notifyDataSetChanged();
            // The popup and its list are shared by all rows, so scrolling to the top stops it from
            // opening at the position a previous order left.
            recyclerView.scrollToPosition(0);
            popupDialog.showAt(v, Gravity.CENTER, 0, 0);
        });
    }




    /**
     * Builds the single progress popup (276 by 365 dp) and its list once. The delivery-info tap in
     * bindOrder only refills orderProgressList and shows the popup.
     */
    private void initProgressList() {
        popupDialog = new PopupDialog(DensityUtils.dp2px(276.0F), DensityUtils.dp2px(365.0F));
        popupDialog.setContentLayout(activity, R.layout.layout_pop_kd_progress);
        popupDialog.setAnimStyle(R.style.Basic_default_dialog_animate);
        // The list is looked up inside the popup's inflated layout, so setContentLayout must run
        // first.
        recyclerView = popupDialog.getLayoutView().findViewById(R.id.kd_recyc);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);

        progressAdapter = new CommonAdapter<SupermarketOrderList>(R.layout.item_more_distribution_msg, orderProgressList) {
            @Override
            protected void convert(BaseViewHolder helper, SupermarketOrderList item) {
                bindProgressItem(helper, item);
            }

            // Draws one row of a vertical timeline. Position 0 gets the green icon and text colour
            // and hides its upper connector, the last row hides its lower connector, and middle
            // rows keep both connectors.
            protected void bindProgressItem(BaseViewHolder bh, SupermarketOrderList orderProgressData) {
                if (orderProgressData == null) {
                    return;
                }
                // The position comes from the holder, not from the item, so first and last are
                // judged by where the row sits in orderProgressList.
                int pos = bh.getLayoutPosition();
                View line1 = bh.getView(R.id.line1);
                View line2 = bh.getView(R.id.line2);
                // Both connectors, the grey icon and the default text colour are reset first,
                // since a recycled row may have been the first or last row before.
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                ImageView progressIv = bh.getView(R.id.progress_iv);
                progressIv.setImageResource(R.mipmap.icon_kd_gray);
                TextView progressStateType = bh.getView(R.id.progress_state_type);
                progressStateType.setTextColor(Color.parseColor("#ff191919"));
                if (pos == 0) {
                    progressIv.setImageResource(R.mipmap.icon_green_kd);
                    line1.setVisibility(View.INVISIBLE);
                    progressStateType.setTextColor(Color.parseColor("#3CAA2A"));
                } else if (pos == orderProgressList.size()-1) {
                    line2.setVisibility(View.INVISIBLE);
                } else {
                    line1.setVisibility(View.VISIBLE);
                }
                bh.setText(R.id.progress_state_type,orderProgressData.getOrderStatus());
                bh.setText(R.id.progress_msg,orderProgressData.getCreateTime());
            }
        };
        recyclerView.setAdapter(progressAdapter);
    }



    /**
     * Builds a new bottom sheet on every call, so its views, checkbox list and listeners belong to
     * the latest tap only.
     */
    private void showCancelDialog(View anchor) {
        // Reset so that a new sheet never submits a reason picked in an earlier one.
        cancelReasonIndex = -1;
        PopupDialog dialog = new PopupDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentLayout(activity, R.layout.layout_pop_cancel_order);
        dialog.setAnimStyle(R.style.BasicBottomDialog);
        popupView = dialog.getLayoutView();

        RelativeLayout reason_rl1 = popupView.findViewById(R.id.reason_rl1);
        RelativeLayout reason_rl2 = popupView.findViewById(R.id.reason_rl2);
        RelativeLayout reason_rl3 = popupView.findViewById(R.id.reason_rl3);
        RelativeLayout reason_rl4 = popupView.findViewById(R.id.reason_rl4);
        reasonEditText = popupView.findViewById(R.id.other_reasons_et);
        AppCompatCheckBox rbtn1 = popupView.findViewById(R.id.rbtn1);
        AppCompatCheckBox rbtn2 = popupView.findViewById(R.id.rbtn2);
        AppCompatCheckBox rbtn3 = popupView.findViewById(R.id.rbtn3);
        AppCompatCheckBox rbtn4 = popupView.findViewById(R.id.rbtn4);
        TextView submission = popupView.findViewById(R.id.submission);
        // Cleared because each sheet inflates new checkboxes, and the previous ones belong to a
        // closed sheet.
        reasonCheckBoxes.clear();
        reasonCheckBoxes.add(rbtn1);
        reasonCheckBoxes.add(rbtn2);
        reasonCheckBoxes.add(rbtn3);
        reasonCheckBoxes.add(rbtn4);


        // The row tags are the reason indexes that selectCancelReason reads back: the first three
        // rows map to cancelReasons and the fourth to the text box.
        reason_rl1.setTag(0);
        reason_rl2.setTag(1);
        reason_rl3.setTag(2);
        reason_rl4.setTag(3);

        reason_rl1.setOnClickListener(v -> selectCancelReason(v, reasonEditText));
        reason_rl2.setOnClickListener(v -> selectCancelReason(v, reasonEditText));
        reason_rl3.setOnClickListener(v -> selectCancelReason(v, reasonEditText));
        reason_rl4.setOnClickListener(v -> selectCancelReason(v, reasonEditText));

        // Submitting first requires a reason, then asks for confirmation, and only then tells the
        // listener.
        ViewClickHelper.setOnBtnClickListener(submission, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                // If no row has been picked yet, a toast asks for a reason and nothing else
                // happens.
                if (cancelReasonIndex == -1) {
                    ToastUtils.show(activity, "请选择取消原因");
                    return;
                }
                // Index 3 takes the trimmed text the user typed, which can be empty. Any other
                // index reads the fixed list; for example, index 1 takes cancelReasons[1].
                String reason = cancelReasonIndex == 3 ? reasonEditText.getText().toString().trim() :
                        cancelReasons[cancelReasonIndex];

                // The prompt's confirm button is labelled "取消" and its cancel button "确定". The
                // order is cancelled from onCancel, while onConfirm only closes the sheet.
                new PasswordPromptDialog.Builder(v.getContext())
                        .setTextColor(Color.parseColor("#FE3737"))
                        .setTextSize(14.0F)
                        .setTitle("确定取消订单吗")
                        .setShowConfirm(true)
                        .setShowCancel(true)
                        .setConfirmText("取消")
                        .setCancelText("确定")
                        .setCancelable3(false)
                        .setContent("取消订单前，请先告知买家，并和买家达成一致")
                        .setActionListener(new PasswordPromptDialog.ActionListener() {
                            @Override
                            public void onConfirm() {
                                // Closes the reason sheet without telling the listener, so the
                                // order is left as it was.
                                dialog.close();
                            }

                            @Override
                            public void onCancel() {
                                // The sheet is closed first. The listener then gets selectedOrder,
                                // together with the reason captured when submission was tapped.
                                dialog.close();
                                if (listener != null) {
                                    listener.onCancelOrder(selectedOrder, reason);
                                }
                            }
                        })
                        .build();
            }


        });

        dialog.showAt(anchor, Gravity.BOTTOM,0,0);
    }

    /**
     * Checks only the tapped row's box and unchecks the rest, so the boxes act as a single choice;
     * the text box shows only for index 3. For example, tapping the row tagged 2 checks the third
     * box and hides the text box.
     */
    private void selectCancelReason(View v, EditText reasonEditText) {
        // The tag was boxed from an int in showCancelDialog, so this cast unboxes it.
        cancelReasonIndex = (int) v.getTag();
        reasonEditText.setVisibility(cancelReasonIndex == 3 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < reasonCheckBoxes.size(); i++) {
            if (cancelReasonIndex == i) {
                reasonCheckBoxes.get(i).setChecked(true);
            } else {
                reasonCheckBoxes.get(i).setChecked(false);
            }
        }
    }
    /**
     * Cancelled orders hide the button bar and show one of two blocks. cancelType "1" shows the
     * user-cancel block with the update time; any other value, null included, shows the merchant
     * block with its reason.
     */
    private void bindCancelledState(BaseViewHolder helper, SupermarketOrderRs dataBean) {
        TextView orderType = helper.getView(R.id.order_state_type);
        TextView cancelTextView = helper.getView(R.id.user_cancel_tv);
        RelativeLayout reason_rl3 = helper.getView(R.id.order_state_btn_rl);
        RelativeLayout reason_rl4 = helper.getView(R.id.user_cancel_new_rl);//用户取消
        RelativeLayout reason_rl5 = helper.getView(R.id.business_cancel_new_rl);//商家取消
        orderType.setText("已取消");
        bindDeliveryAddress(helper, dataBean);
        reason_rl3.setVisibility(View.GONE);

        String cancelTypeStr = dataBean.getCancelType();        //	取消原因类型 1、用户取消
        helper.setText(R.id.cancel_time_tv ,dataBean.getUpdateTime());  //	订单取消时间 UpdateTime

        if ("1".equals(cancelTypeStr)) {   //用户取消时间
            reason_rl4.setVisibility(View.VISIBLE);
            reason_rl5.setVisibility(View.GONE);
            cancelTextView.setText(dataBean.getUpdateTime());
        } else {   //商家取消
            // The reason view's visibility depends on whether a cancel reason is present; its text
            // is set either way.
            helper.setGone(R.id.cancel_reason_t,!TextUtils.isEmpty(dataBean.getCancelReason())); //	CancelReason	取消原因
            helper.setText(R.id.cancel_reason_t,dataBean.getCancelReason());   //取消原因
            reason_rl5.setVisibility(View.VISIBLE);
            reason_rl4.setVisibility(View.GONE);
        }
    }

    /**
     * Completed orders show the acceptance-time block and no buttons. Courier details are added
     * only when sendType is not "1".
     */
    private void bindCompletedState(BaseViewHolder helper, SupermarketOrderRs dataBean) {
        RelativeLayout order_taking_time_rl = helper.getView(R.id.order_taking_time_rl);
        TextView orderState = helper.getView(R.id.order_state_type);//订单的状态
        RelativeLayout horseman_order_taking = helper.getView(R.id.horseman_order_taking);//骑手接单
        RelativeLayout reason_rl3 = helper.getView(R.id.order_state_btn_rl);
        orderState.setText("已完成");
        reason_rl3.setVisibility(View.GONE);
        bindDeliveryAddress(helper, dataBean);
        order_taking_time_rl.setVisibility(View.VISIBLE);
        // sendType "1" also selects the pickup layout in bindDeliveryAddress; here it means no
        // courier block.
        String delivery = dataBean.getSendType();
        //是否有骑手
        if("1".equals(delivery)){
            horseman_order_taking.setVisibility(View.GONE);
        }else {
            bindDeliveryman(helper, dataBean);
            horseman_order_taking.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Pending orders show the cancel button plus an accept button on btn_tv2, with btn_tv1 hidden.
     */
    private void bindPendingState(BaseViewHolder helper, SupermarketOrderRs dataBean) {
        TextView cancelTextView = helper.getView(R.id.cancel_tv);
        TextView cancel_tv1 = helper.getView(R.id.btn_tv2);
        RelativeLayout reason_rl3 = helper.getView(R.id.order_state_btn_rl);
        TextView orderState = helper.getView(R.id.order_state_type);
        reason_rl3.setVisibility(View.VISIBLE);
        orderState.setText("待接单");
        bindDeliveryAddress(helper, dataBean);
        cancelTextView.setVisibility(View.VISIBLE);
        cancel_tv1.setVisibility(View.VISIBLE);
        cancel_tv1.setText("接单");
        helper.getView(R.id.btn_tv1).setVisibility(View.GONE);

        // The click listener is replaced on each bind, so a recycled row reports the order it
        // currently shows.
        helper.setOnClickListener(R.id.btn_tv2,v -> {
            if (listener != null) {
                listener.onAcceptOrder(dataBean);
            }
        });
    }

    /**
     * Orders on their way start with every button hidden. They then show either a
     * receive-confirmation button (sendType "1") or the courier block.
     */
    private void bindWaitingReceiptState(BaseViewHolder helper, SupermarketOrderRs dataBean) {
        RelativeLayout order_taking_time_rl = helper.getView(R.id.order_taking_time_rl);
        TextView orderType = helper.getView(R.id.order_state_type);
        RelativeLayout horseman_order_taking = helper.getView(R.id.horseman_order_taking);//骑手接单
        RelativeLayout reason_rl3 = helper.getView(R.id.order_state_btn_rl);
        TextView cancel_tv = helper.getView(R.id.cancel_tv);
        TextView btn_tv1 = helper.getView(R.id.btn_tv1);
        TextView btn_tv2 = helper.getView(R.id.btn_tv2);
        cancel_tv.setVisibility(View.GONE);
        btn_tv1.setVisibility(View.GONE);
        btn_tv2.setVisibility(View.GONE);

        orderType.setText("待收货");
        reason_rl3.setVisibility(View.GONE);
        bindDeliveryAddress(helper, dataBean);
        order_taking_time_rl.setVisibility(View.VISIBLE);
        String delivery = dataBean.getSendType();
        //是否有骑手
        if("1".equals(delivery)){
            horseman_order_taking.setVisibility(View.GONE);
            reason_rl3.setVisibility(View.VISIBLE);
            cancel_tv.setVisibility(View.VISIBLE);
            btn_tv1.setVisibility(View.VISIBLE);
            btn_tv1.setText("确认收货");
            //扫码确认收货
            btn_tv1.setOnClickListener(v -> {
                // The scan starts with the constructor's activity as its host, so the scan result
                // is delivered to that activity's onActivityResult and not to this adapter.
                new com.google.zxing.integration.android.IntentIntegrator(activity)
                        .setOrientationLocked(false)
                        .setPrompt("请将二维码放至扫描区域")
                        .setCameraId(0)
                        .setBeepEnabled(true)
                        .setCaptureActivity(ScanActivity.class)
                        .initiateScan();
            });

        }else {
            reason_rl3.setVisibility(View.GONE);
            bindDeliveryman(helper, dataBean);//添加骑手信息
            horseman_order_taking.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Orders awaiting dispatch take one of three layouts, chosen by callStatus: "0" not called,
     * "1" called, "2" accepted by a courier. Any other value changes none of those three blocks.
     */
    private void bindDeliveringState(BaseViewHolder helper, SupermarketOrderRs dataBean) {

        TextView cancel_tv = helper.getView(R.id.cancel_tv);
        TextView btn_tv2 = helper.getView(R.id.btn_tv2);
        TextView order_category_status=helper.getView(R.id.order_category_status);//配送状态
        RelativeLayout order_taking_time_rl = helper.getView(R.id.order_taking_time_rl);
        TextView wait_for_tv=helper.getView(R.id.wait_for_tv);//等待骑手
        LinearLayout order_bar_ll = helper.getView(R.id.order_bar_ll);//ll
        TextView orderState = helper.getView(R.id.order_state_type);//订单的状态
        RelativeLayout business_order_taking = helper.getView(R.id.business_order_taking);//商家接单
        RelativeLayout horseman_order_taking = helper.getView(R.id.horseman_order_taking);//骑手接单

        AppCompatCheckBox checkbox_state=helper.getView(R.id.checkbox_state);



        // bindDeliveryAddress, called just below, overwrites this text based on sendType.
        order_category_status.setText("送达");
        orderState.setText("待发货");
        helper.getView(R.id.order_state_btn_rl).setVisibility(View.VISIBLE);
        helper.getView(R.id.btn_tv1).setVisibility(View.GONE);

        //订单商家信息
        bindDeliveryAddress(helper, dataBean);

        List<SupermarketOrderList> list=dataBean.getList();

        // The merchant-receipt line uses the first progress entry: its time formatted as HH:mm:ss,
        // a space, then its status text.
        if(list != null && list.size() > 0) {
            order_taking_time_rl.setVisibility(View.VISIBLE);
            helper.setText(R.id.business_receipt_time_tv,
                    StringUtils.concat(
                            DateUtils.formatDate(list.get(0).getCreateTime(),"HH:mm:ss")," ",list.get(0).getOrderStatus()
                    )
            );//商家配送

        }

//        0：未呼叫
//        1：已呼叫
//        2：已接单
        String callStatus = dataBean.getCallStatus();
        if ("0".equals(callStatus)) {//"0"是未呼叫
            order_bar_ll.setVisibility(View.GONE);//订单的ll
            horseman_order_taking.setVisibility(View.GONE);//骑手订单信息
            checkbox_state.setVisibility(View.VISIBLE);
            // The old listener is removed before the reset. Otherwise setChecked(false) on a
            // recycled row would fire it with that row's previous order.
            checkbox_state.setOnCheckedChangeListener(null);
            checkbox_state.setChecked(false);
            cancel_tv.setVisibility(View.VISIBLE);//取消
            btn_tv2.setVisibility(View.VISIBLE);//呼叫骑手
            btn_tv2.setText("已打包呼叫配送员") ;
            business_order_taking.setVisibility(View.VISIBLE);
            // The checkbox's state is read at tap time and passed along with the order.
            btn_tv2.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCallCourier(dataBean,checkbox_state.isChecked());
                }
            });

            // The new listener stores the state in checkedState, one field shared by all rows,
            // then reports it together with this row's order.
            checkbox_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //切换状态
                    checkedState=isChecked;
                    if (listener != null) {
                        listener.onCourierCheckChanged(dataBean,checkedState);
                    }
                }
            });

        } else if("1".equals(callStatus)){
            // The waiting bar takes its status text from the first progress entry, or is blank
            // when there is none.
            SupermarketOrderList supermarketOrderList=(list != null && list.size() > 0) ? list.get(0) : null;
            //已呼叫
            //需要显示取消呼叫骑手按钮
            cancel_tv.setVisibility(View.GONE);
            btn_tv2.setVisibility(View.VISIBLE);//呼叫骑手 "取消呼叫配送员"
            btn_tv2.setText("取消呼叫配送员") ;//取消呼叫配送员
            order_bar_ll.setVisibility(View.VISIBLE);//等待骑手
            business_order_taking.setVisibility(View.VISIBLE);//商家相关的信息
            horseman_order_taking.setVisibility(View.GONE);//骑手接单
            checkbox_state.setVisibility(View.GONE);
            helper.setText(R.id.wait_for_tv,supermarketOrderList != null ? supermarketOrderList.getOrderStatus() : "");
            btn_tv2.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancelCourierCall(dataBean);
                }
            });


        }else if("2".equals(callStatus)){
            //已接单
            cancel_tv.setVisibility(View.GONE);
            btn_tv2.setVisibility(View.GONE);
            business_order_taking.setVisibility(View.GONE);
            horseman_order_taking.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the bar's space in the layout.
            order_bar_ll.setVisibility(View.INVISIBLE);
            checkbox_state.setVisibility(View.GONE);
            //骑手信息
            bindDeliveryman(helper, dataBean);
        }

    }
    /**
     * Fills the courier block: the name with the phone in brackets, the merchant-acceptance line
     * from the first progress entry, and a call button that dials the order's mobile.
     */
    private void bindDeliveryman(BaseViewHolder helper, SupermarketOrderRs dataBean) {
        //添加骑手信息
        helper.setText(R.id.horseman_name,StringUtils.concat(dataBean.getDeliveryMan(),"(",dataBean.getMobile(),")"));
        // The acceptance line is set only when the progress list has at least one entry.
        if (dataBean.getList()!=null && dataBean.getList().size()>0){
            SupermarketOrderList orderList=dataBean.getList().get(0);
            helper.setText(R.id.business_order_taking_tv,
                    StringUtils.concat(
                            DateUtils.formatDate(orderList.getCreateTime(),"HH:mm:ss")," ",orderList.getOrderStatus()
                    )
            );//商家接单
        }

        helper.setOnClickListener(R.id.call_horseman_phone_iv,v -> {
            //打电话
            PhoneUtils.call(dataBean.getMobile(),activity);

        });
    }

    //订单的
    private void bindDeliveryAddress(BaseViewHolder helper, SupermarketOrderRs dataBean) {
        // Shows the pickup block or the delivery block depending on sendType, then fills it. The
        // status label text is set here for every state that calls this method.
        TextView addressTv = helper.getView(R.id.address_tv);//地址
        RelativeLayout userInfoView = helper.getView(R.id.user_info_view);//用户
        RelativeLayout ztUserInfoView = helper.getView(R.id.zt_user_info_view);//自提
        TextView delivery_st=helper.getView(R.id.order_category_status);//配送状态

        String deliveryStr = dataBean.getSendType();
        // Only the exact string "1" selects the pickup views; null, empty and any other value fall
        // through to the delivery views.
        if (!TextUtils.isEmpty(deliveryStr) && "1".equals(deliveryStr)) {//自提显示
            delivery_st.setText("自提");
            ztUserInfoView.setVisibility(View.VISIBLE);
            userInfoView.setVisibility(View.GONE);

            helper.setOnClickListener(R.id.zt_call_phone_iv,v -> {
                //打电话
                PhoneUtils.call(dataBean.getPrePhone(),activity);
            });
            helper.setText(R.id.zt_remarks_tv,dataBean.getRemark());     //备注 :Remark
            helper.setText(R.id.zt_phone_tv,dataBean.getPrePhone());     //手机号 :PrePhone
        } else {//配送显示
            delivery_st.setText("送达");
            // The address is captured by both click listeners below, and each returns without
            // action when it is null.
            UserAddressVoBean userAddressVo = dataBean.getUserAddressVo();
            userInfoView.setVisibility(View.VISIBLE);
            ztUserInfoView.setVisibility(View.GONE);
            //电话呼叫
            helper.setOnClickListener(R.id.call_phone_iv,v -> {
                if (userAddressVo == null) {
                    return;
                }
                PhoneUtils.call(userAddressVo.getMobile(),activity);
            });
            //点击地图
            helper.setOnClickListener(R.id.go_to_map_iv,v -> {
                if (userAddressVo == null) {
                    return;
                }
                new MapNavDialog(activity,
                        StringUtils.toDouble(userAddressVo.getLongitude()),
                        StringUtils.toDouble(userAddressVo.getLatitud()),
                        userAddressVo.getDetailAddress())
                        .show();
            });
            helper.setText(R.id.remarks_tv,dataBean.getRemark());     //备注 :Remark
            // Without an address, the remark is set and the address and receiver name are
            // cleared.
            if (userAddressVo == null) {
                addressTv.setText("");
                helper.setText(R.id.receipt_name_tv, "");
                return;
            }
            // The parts are joined with "-"; for example, province P, city C, county D and street
            // S give "P-C-D-S".
            addressTv.setText( StringUtils.concat(userAddressVo.getDictProvince(),"-",userAddressVo.getDictCity(),"-",userAddressVo.getDictCounty(),"-",userAddressVo.getDetailAddress()));//设置地址

            helper.setText(R.id.receipt_name_tv,userAddressVo.getChatName());    //收货人
        }

    }

    //商品信息
    private void fillGoodsList(Context context, LinearLayout linearLayout, List<DeliveryInfoVos> goodsList1) {
        // Flattens the goods into one row per spec, then inflates a view for each row. The caller
        // has already cleared the container; it is cleared again here so the method also works on
        // its own.
        if (goodsList1 == null) {
            return;
        }
        List<DeliveryInfoVos> goodsList2= new ArrayList<>();  //商品列表
        for (int i = 0; i < goodsList1.size(); i++) {
            // An entry with a spec list is replaced by its specs, and an entry without one is kept
            // as is. For example, [A, B with specs B1 and B2] becomes [A, B1, B2].
            List<DeliveryInfoVos> child = goodsList1.get(i).getGoodsSpecList();
            if(child==null){
                goodsList2.add(goodsList1.get(i));
            }else {
                for (int j = 0; j <child.size() ; j++) {
                    goodsList2.add(child.get(j));
                }
            }
        }

        linearLayout.removeAllViews();
        for (int i = 0; i < goodsList2.size(); i++) {
            // The view is inflated with no parent, so its root layout parameters are not applied;
            // they are set explicitly before it is added.
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);
            TextView goodsNumber = view.findViewById(R.id.goods_number);
            TextView goodsName = view.findViewById(R.id.goods_name_tv);
            TextView goodsPrice = view.findViewById(R.id.goods_price);
            //商品列表
            if(StringUtils.toInt(goodsList2.get(i).getGoodsNum())<=1){
                // A quantity above one gets a different colour from single items. A value that
                // parses to 0 or less is coloured like a single item.
                goodsNumber.setTextColor(Color.parseColor("#191919"));
            }else {
                goodsNumber.setTextColor(Color.parseColor("#FC5E2D"));
            }
            goodsPrice.setText(StringUtils.formatPrice(goodsList2.get(i).getGoodsPrices()));
            String goodsSpec=goodsList2.get(i).getGoodsSpec();
            String goods_sku_name=goodsList2.get(i).getGoodsSkuName();
            // Missing name parts become empty strings before they are joined, so the name reads as
            // the sku name directly followed by the spec.
            if(TextUtils.isEmpty(goodsSpec)){
                goodsSpec="";
            }
            if(TextUtils.isEmpty(goods_sku_name)){
                goods_sku_name="";
            }

            goodsName.setText(StringUtils.concat(goods_sku_name,goodsSpec));
            goodsNumber.setText(StringUtils.concat("x",goodsList2.get(i).getGoodsNum()));
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height following the
            // content.
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            linearLayout.addView(view);
        }
    }

    /**
     * Until this is called, every tap that would report to the listener does nothing.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row and sheet actions. Each one is invoked from a click or check handler in
     * this adapter, on the UI thread, with the order bound to that row.
     */
    public interface OrderActionListener {
        void onAcceptOrder(SupermarketOrderRs order);
        void onCallCourier(SupermarketOrderRs order,boolean isChecked);
        void onCancelOrder(SupermarketOrderRs order, String reason);
        void onCourierCheckChanged(SupermarketOrderRs order,boolean isChecked);
        void onCancelCourierCall(SupermarketOrderRs order);

    }

}
