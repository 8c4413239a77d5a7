/*
 * Renders supermarket orders in a RecyclerView, one row per SupermarketOrderRs, and turns taps on
 * each row into calls on an OrderActionListener. convert hands each row to bindOrder. bindOrder
 * resets the shared row views, picks a binder by status code, then fills in amounts, goods and the
 * click handlers for two popups. The status binders call bindAddressInfo and, where a rider is
 * involved, bindDeliveryMan. The progress popup is built once in the constructor and refilled from
 * the order's getList() on each tap. The cancel-reason popup is built anew on each tap and shares
 * the selectedReason, reasonCheckBoxes and currentOrder fields with its handlers.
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
import com.google.zxing.integration.android.IntentIntegrator;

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
 * Row adapter for supermarket orders. The host registers an OrderActionListener to receive accept,
 * cancel, finish, courier and checkbox actions; without one, taps only change what is shown.
 */
public class MarketOrderListAdapter extends CommonAdapter {

    /**
     * Used to inflate popups and goods rows, to start the QR scanner, to place phone calls and to
     * open the map dialog, so it must be set before initProgressPopup runs.
     */
    private Activity activity;


    /**
     * Backing data for the progress popup. This is the same list object given to
     * distributionAdapter in initProgressPopup, so it is refilled in place and never reassigned.
     * bindProgress reads its size to find the last row.
     */
    protected List<SupermarketOrderList> progressList = new ArrayList<>();

    /**
     * 快递进度框
     */
    private PopupDialog popupDialog;
    /**
     * 快递进度数据
     */
    private CommonAdapter distributionAdapter;
    /**
     * RecyclerView inside the progress popup; it is scrolled back to the top each time the popup
     * opens.
     */
    private RecyclerView progressRecycler;
    /**
     * activity is assigned before initProgressPopup because that method inflates with it. Building
     * the popup here means popupDialog, progressRecycler and distributionAdapter are ready before
     * any row's click handler can use them.
     */
    public MarketOrderListAdapter(int layoutResId, List<SupermarketOrderRs> data,Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        initProgressPopup();
    }

    /**
     * Every item is cast to SupermarketOrderRs, so the data list must hold only that type;
     * anything else throws ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        SupermarketOrderRs order = (SupermarketOrderRs) item;
        // Rows are recycled, so bindOrder must set every view that a previous order could have
        // changed.
        bindOrder(holder,order);
    }

    /**
     * 超市
     */
    protected void bindOrder(BaseViewHolder holder,final SupermarketOrderRs order){
        if (order == null)
            return;
        // The delivery code and send time are written before the status branch, so they show for
        // every status, including unknown codes.
        holder.setText(R.id.distribution_num_tv, order.getDeliveryCode());
        holder.setText(R.id.distribution_time_tv, order.getSendTime());
        String status = order.getStatus();
        LinearLayout lv = holder.getView(R.id.goods_list);
        TextView cancelTv = holder.getView(R.id.cancel_tv);
        TextView distributionMsgTv = holder.getView(R.id.distribution_msg_tv);
        TextView orderStateType = holder.getView(R.id.order_state_type);
        RelativeLayout orderTakingTimeRl = holder.getView(R.id.order_taking_time_rl);

        RelativeLayout userCancelNewRl = holder.getView(R.id.user_cancel_new_rl);
        RelativeLayout businessCancelNewRl = holder.getView(R.id.business_cancel_new_rl);
        RelativeLayout horsemanOrderTaking = holder.getView(R.id.horseman_order_taking);
        RelativeLayout businessOrderTaking = holder.getView(R.id.business_order_taking);
        LinearLayout orderBarLl = holder.getView(R.id.order_bar_ll);
        TextView discountFeeTv = holder.getView(R.id.discount_fee_tv);
        RelativeLayout discountFeeRl = holder.getView(R.id.discount_fee_rl);
        AppCompatCheckBox checkboxState = holder.getView(R.id.checkbox_state);

        // Every optional panel is hidden first because the holder may still show another order's
        // layout. Each status binder then makes visible only what its status needs.
        orderTakingTimeRl.setVisibility(View.GONE);
        userCancelNewRl.setVisibility(View.GONE);
        businessCancelNewRl.setVisibility(View.GONE);
        orderBarLl.setVisibility(View.GONE);
        checkboxState.setVisibility(View.GONE);
        horsemanOrderTaking.setVisibility(View.GONE);
        businessOrderTaking.setVisibility(View.GONE);
        // Only bindWaitingDelivery shows btn_tv1, so it has to be hidden here for every other
        // status.
        holder.getView(R.id.btn_tv1).setVisibility(View.GONE);


        // The status codes map to the labels set by each branch. "1" is waiting for acceptance,
        // "3" waiting to ship, "5" waiting for receipt, "7" completed and "9" cancelled. Any other
        // code shows "未定义" and hides the button bar.
        if ("1".equals(status)) {
            bindWaitingAccept(holder, order);
        } else if ("3".equals(status)) {
            bindDelivering(holder,order);
        } else if ("5".equals(status)) {
            bindWaitingDelivery(holder,order);
        } else if ("7".equals(status)) {
            bindCompleted(holder,order);
        } else if ("9".equals(status)) {
            bindCanceled(holder,order);
        } else {
            orderStateType.setText("未定义");
            holder.getView(R.id.order_state_btn_rl).setVisibility(View.GONE);
        }

        // Amounts pass through StringUtils.formatPrice; payment_amount_tv shows the discount
        // amount, and order_amount_tv shows the paid amount from getPayAct.
        holder.setText(R.id.payment_amount_tv, StringUtils.formatPrice(order.getDiscountAmount()));
        holder.setText(R.id.packing_fee_tv, StringUtils.formatPrice(order.getWrapPrice()));
        holder.setText(R.id.distribution_fee_tv, StringUtils.formatPrice(order.getShipAmount()));
        holder.setText(R.id.order_amount_tv, StringUtils.formatPrice(order.getPayAct()));
        holder.setText(R.id.order_time, order.getCreateTime());
        holder.setText(R.id.order_number, order.getOrderCode());


        //优惠金额
        String finalShipAmount = order.getFinalShipAmount();
        // The row is hidden when the value is empty, "0.00" or "0"; any other value, for example
        // "5.00", is shown as "-" followed by the formatted price.
        if(TextUtils.isEmpty(finalShipAmount) || "0.00".equals(finalShipAmount) || "0".equals(finalShipAmount)){
            discountFeeRl.setVisibility(View.GONE);
        }else{
            discountFeeTv.setText("-"+StringUtils.formatPrice(order.getFinalShipAmount()));
            discountFeeRl.setVisibility(View.VISIBLE);
        }

        //接单时间
        List<SupermarketOrderList> list = order.getList();
        // The order-taking time comes from the second-to-last progress entry, so it needs at least
        // two entries. For example, with 3 entries index 1 is used; with 0 or 1 entries the text
        // is left as it was.
        if (list != null && list.size() > 1) {
            holder.setText(R.id.jiedan_time_tv, list.get(list.size() - 2).getCreateTime());
        }

        final List<DeliveryInfoVos> deliveryInfoVos = order.getDeliveryInfoVos();
        // Cleared here even when there are no goods, so a recycled row never shows the previous
        // order's items. The goods are rendered only if the first entry is non-null.
        lv.removeAllViews();
        if (deliveryInfoVos != null && deliveryInfoVos.size() > 0 && deliveryInfoVos.get(0) != null) {
            renderGoodsList(activity, lv, deliveryInfoVos);
        }

        // The total count goes through StringUtils.toInt and back to a string before it is shown.
        holder.setText(R.id.oder_goods_name, StringUtils.toInt(order.getTotalNum()) + "");

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's order is stored in the shared currentOrder field before the dialog
                // opens. The dialog's final callback reports whichever order was last stored this
                // way.
                currentOrder = order;
                showCancelDialog(v);
            }
        });

        distributionMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at tap time, not at bind time, so it reflects the order object
                // as it is when tapped.
                final List<SupermarketOrderList> list =  order.getList();
                // Cleared and notified first so the popup never shows another order's steps. A
                // null list leaves the popup empty.
                progressList.clear();
                distributionAdapter.notifyDataSetChanged();
                if (list != null) {
                    progressList.addAll(list);
                }
                distributionAdapter.notifyDataSetChanged();
                // Refilling keeps the RecyclerView's old scroll offset, so it is reset to the
                // first step before the popup is shown centred.
                progressRecycler.scrollToPosition(0);
                popupDialog.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * 初始化快递进度
     */
    private void initProgressPopup() {
        // The popup is 276 x 365 dp, converted to pixels. It is created once and reused for every
        // order.
        popupDialog = new PopupDialog(
                DensityUtils.dp2px(276),
                DensityUtils.dp2px(365));
        popupDialog.setContentView(activity, R.layout.layout_pop_kd_progress);
        popupDialog.setAnimationStyle(R.style.Basic_default_dialog_animate);
        progressRecycler = (RecyclerView) popupDialog.getContentView().findViewById(R.id.kd_recyc);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        progressRecycler.setLayoutManager(manager);
        // Anonymous adapter for the progress rows; it reads progressList on every bind to decide
        // which row is last.
        distributionAdapter = new CommonAdapter(R.layout.item_more_distribution_msg, progressList) {

            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindProgress(holder,(SupermarketOrderList) item);
            }

            // Draws one step of the progress timeline. The first row gets a green icon and green
            // text with no line above it; the last row has no line below it.
            protected void bindProgress(BaseViewHolder holder, SupermarketOrderList order) {
                if (order == null) {
                    return;
                }
                // Position decides the timeline styling. For example, with 3 steps, position 0
                // hides line1 and turns green, position 2 hides line2, and position 1 keeps both
                // lines. With a single step only the first branch runs, so line2 stays visible.
                final int allPosition = holder.getLayoutPosition();//所有下标
                View line1 = holder.getView(R.id.line1);
                View line2 = holder.getView(R.id.line2);
                // Both lines, the grey icon and the dark text are restored first because recycled
                // rows may still carry first-row or last-row styling.
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                ImageView progressIv = (ImageView) holder.getView(R.id.progress_iv);
                progressIv.setImageResource(R.mipmap.icon_kd_gray);
                TextView progressStateTv = (TextView) holder.getView(R.id.progress_state_type);
                progressStateTv.setTextColor(Color.parseColor("#ff191919"));
                if (allPosition == 0) {
                    progressIv.setImageResource(R.mipmap.icon_green_kd);
                    line1.setVisibility(View.INVISIBLE);
                    progressStateTv.setTextColor(Color.parseColor("#3CAA2A"));
                } else if (allPosition == progressList.size() - 1) {
                    line2.setVisibility(View.INVISIBLE);
                } else {
                    line1.setVisibility(View.VISIBLE);
                }
                // Each step shows its status text above its creation time.
                holder.setText(R.id.progress_state_type, order.getOrderStatus());
                holder.setText(R.id.progress_msg, order.getCreateTime());
            }
        };
        // The adapter is attached once; later data changes arrive through notifyDataSetChanged in
        // the distribution-message tap handler.
        progressRecycler.setAdapter(distributionAdapter);
    }

    /**
     * Points to the free-text field of the cancel dialog that is currently open; it is replaced
     * each time showCancelDialog runs.
     */
    private EditText otherReasonEditText;
    /**
     * Index of the chosen cancel reason: -1 means none, 0 to 2 index cancelReasons, and 3 means
     * the free-text reason.
     */
    private int selectedReason = -1;
    /**
     * Preset reasons indexed by the tags 0 to 2 set on the first three reason rows; there is no
     * entry for tag 3.
     */
    private String[] cancelReasons = {"商品库存不足", "买家要求", "已和用户协商同意取消订单"};
    /**
     * 显示取消订单对话框
     */
    private void showCancelDialog(View tv) {
        // Reset on every opening so a reason picked in an earlier dialog cannot be submitted
        // without a new choice.
        selectedReason = -1;
        // A new popup is created on each tap and only this local reference is kept. The handlers
        // reach it through finalPopupDialog.
        PopupDialog popupDialog = new PopupDialog(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupDialog.setContentView(activity, R.layout.layout_pop_cancel_order);
        popupDialog.setAnimationStyle(R.style.BasicBottomDialog);
        popupView = popupDialog.getContentView();
        final PopupDialog finalPopupDialog = popupDialog;
        RelativeLayout reasonRl1 = (RelativeLayout) popupView.findViewById(R.id.reason_rl1);
        RelativeLayout reasonRl2 = (RelativeLayout) popupView.findViewById(R.id.reason_rl2);
        RelativeLayout reasonRl3 = (RelativeLayout) popupView.findViewById(R.id.reason_rl3);
        RelativeLayout reasonRl4 = (RelativeLayout) popupView.findViewById(R.id.reason_rl4);
        otherReasonEditText = (EditText) popupView.findViewById(R.id.other_reasons_et);
        AppCompatCheckBox rbtn1 = (AppCompatCheckBox) popupView.findViewById(R.id.rbtn1);
        AppCompatCheckBox rbtn2 = (AppCompatCheckBox) popupView.findViewById(R.id.rbtn2);
        AppCompatCheckBox rbtn3 = (AppCompatCheckBox) popupView.findViewById(R.id.rbtn3);
        AppCompatCheckBox rbtn4 = (AppCompatCheckBox) popupView.findViewById(R.id.rbtn4);
        TextView submissionTv = (TextView) popupView.findViewById(R.id.submission);
        // The list is refilled with this dialog's four boxes in tag order, so selectReason checks
        // boxes in the dialog being shown rather than in an earlier one.
        reasonCheckBoxes.clear();
        reasonCheckBoxes.add(rbtn1);
        reasonCheckBoxes.add(rbtn2);
        reasonCheckBoxes.add(rbtn3);
        reasonCheckBoxes.add(rbtn4);

        // The tags are what selectReason reads back. Each row's tag must match its checkbox's
        // index in reasonCheckBoxes and its index in cancelReasons.
        reasonRl1.setTag(0);
        reasonRl2.setTag(1);
        reasonRl3.setTag(2);
        reasonRl4.setTag(3);
        reasonRl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectReason(v, otherReasonEditText);
            }
        });
        reasonRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectReason(v, otherReasonEditText);
            }
        });
        reasonRl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectReason(v, otherReasonEditText);
            }
        });
        reasonRl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectReason(v, otherReasonEditText);
            }
        });

        ViewClickHelper.setOnBtnClickListener(submissionTv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(final View btn) {
                // Submission stops with a toast until a reason row has been tapped.
                if (selectedReason == -1) {
                    ToastUtils.show(activity, "请选择取消原因");
                    return;
                }

                final String reason;
                // Tag 3 takes the trimmed free text as it stands; tags 0 to 2 map to the preset
                // strings. The reason is fixed at this point and captured by the confirmation
                // callbacks.
                if (selectedReason == 3) {
                    reason = otherReasonEditText.getText().toString().trim();
                } else {
                    reason = cancelReasons[selectedReason];
                }
                // Asks for a second confirmation. The button wired to onConfirm is labelled "取消",
                // and the one wired to onCancel is labelled "确定".
                new PasswordPromptDialog.Builder(btn.getContext())
                        .setTextColor(Color.parseColor("#FE3737"))
                        .setTextSize(14.0F)
                        .setTitle("确定取消订单吗")
                        .setShowConfirm(true)
                        .setShowCancel(true)
                        .setConfirmText("取消")
                        .setCancelText("确定")
                        .setCanceledOnTouchOutside(false)
                        .setContent("取消订单前，请先告知买家，并和买家达成一致")
                        .setActionListener(new PasswordPromptDialog.ActionListener() {
                            @Override
                            public void onConfirm() {
                                // The button labelled "取消" only closes the reason popup; nothing
                                // is reported.
                                finalPopupDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                // The button labelled "确定" closes the reason popup and passes the
                                // stored currentOrder and the chosen reason to the listener, if
                                // one is set.
                                finalPopupDialog.dismiss();
                                if (orderActionListener != null) {
                                    orderActionListener.onCancelOrder(currentOrder, reason);
                                }
                            }
                        }).build();
            }
        });

        // The dialog slides in at the bottom, anchored to the tapped cancel view.
        popupDialog.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Content view of the cancel dialog most recently built; it is overwritten on each
     * showCancelDialog call.
     */
    private View popupView;

    /**
     * Checkboxes of the open cancel dialog in tag order (0 to 3); showCancelDialog refills it, and
     * selectReason uses it to keep a single choice.
     */
    private List<AppCompatCheckBox> reasonCheckBoxes = new ArrayList<>();

    /**
     * Acts as a radio group: the tapped row's tag becomes selectedReason, and the loop checks only
     * the box with that index. For example, tag 2 hides the text field, checks box 2 and unchecks
     * boxes 0, 1 and 3. Tag 3 shows the text field instead.
     */
    private void selectReason(View v, EditText reasonEditText) {
        // The cast relies on every reason row carrying an Integer tag, as set in showCancelDialog.
        selectedReason = (Integer) v.getTag();
        if (selectedReason == 3) {
            reasonEditText.setVisibility(View.VISIBLE);
        } else {
            reasonEditText.setVisibility(View.GONE);
        }
        for (int i = 0; i < reasonCheckBoxes.size(); i++) {
            if (selectedReason == i) {
                reasonCheckBoxes.get(i).setChecked(true);
            } else {
                reasonCheckBoxes.get(i).setChecked(false);
            }
        }
    }

    /**
     * Cancelled orders show no action buttons. A cancel type of "1" shows the user-cancel panel;
     * any other value, including null, shows the business-cancel panel with the reason.
     */
    private void bindCanceled(BaseViewHolder holder,SupermarketOrderRs order) {
        TextView orderStateType = holder.getView(R.id.order_state_type);
        TextView userCancelTv = holder.getView(R.id.user_cancel_tv);
        RelativeLayout orderStateBtnRl = holder.getView(R.id.order_state_btn_rl);
        RelativeLayout userCancelNewRl = holder.getView(R.id.user_cancel_new_rl);
        RelativeLayout businessCancelNewRl = holder.getView(R.id.business_cancel_new_rl);


        orderStateType.setText("已取消");
        bindAddressInfo(holder,order);
        orderStateBtnRl.setVisibility(View.GONE);

        String cancelType = order.getCancelType();
        // cancel_time_tv always shows the update time, whichever panel is visible.
        holder.setText(R.id.cancel_time_tv, order.getUpdateTime());
        if ("1".equals(cancelType)) {
            userCancelNewRl.setVisibility(View.VISIBLE);
            businessCancelNewRl.setVisibility(View.GONE);
            userCancelTv.setText(order.getUpdateTime());
        } else {
            // The visibility of the reason view is tied to whether the order has a cancel reason.
            holder.setGone(R.id.cancel_reason_t, !TextUtils.isEmpty(order.getCancelReason()));
            holder.setText(R.id.cancel_reason_t, order.getCancelReason());
            businessCancelNewRl.setVisibility(View.VISIBLE);
            userCancelNewRl.setVisibility(View.GONE);
        }
    }

    /**
     * Completed orders show no buttons. The rider panel appears only when the send type is not
     * "1", that is, when the order is not self-pickup.
     */
    private void bindCompleted(BaseViewHolder holder,SupermarketOrderRs order) {
        RelativeLayout orderTakingTimeRl = holder.getView(R.id.order_taking_time_rl);
        TextView orderStateType = holder.getView(R.id.order_state_type);
        RelativeLayout horsemanOrderTaking = holder.getView(R.id.horseman_order_taking);
        RelativeLayout orderStateBtnRl = holder.getView(R.id.order_state_btn_rl);
        orderStateType.setText("已完成");
        orderStateBtnRl.setVisibility(View.GONE);


        //地址
        bindAddressInfo(holder,order);

        // Made visible before the self-pickup early return, so both kinds of completed order show
        // the order-taking time row.
        orderTakingTimeRl.setVisibility(View.VISIBLE);
        if ("1".equals(order.getSendType())){
            horsemanOrderTaking.setVisibility(View.GONE);
            return;
        }

        bindDeliveryMan(holder,order);
        horsemanOrderTaking.setVisibility(View.VISIBLE);
    }

    /**
     * 待接单
     */
    private void bindWaitingAccept(BaseViewHolder holder,final SupermarketOrderRs order) {
        TextView cancelTv = holder.getView(R.id.cancel_tv);
        TextView btnTv2 = holder.getView(R.id.btn_tv2);
        RelativeLayout orderStateBtnRl = holder.getView(R.id.order_state_btn_rl);

        // The button bar is shown explicitly because other statuses hide it and this holder may be
        // a recycled row.
        orderStateBtnRl.setVisibility(View.VISIBLE);
        ((TextView) holder.getView(R.id.order_state_type)).setText("待接单");
        //地址
        bindAddressInfo(holder,order);

        cancelTv.setVisibility(View.VISIBLE);
        btnTv2.setVisibility(View.VISIBLE);
        btnTv2.setText("接单");

        holder.setOnClickListener(R.id.btn_tv2 , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderActionListener != null) {
                    orderActionListener.onAccept(order);
                }
            }
        });

    }

    /**
     * 待收货
     */
    private void bindWaitingDelivery(BaseViewHolder holder,final SupermarketOrderRs order) {
        RelativeLayout orderTakingTimeRl = holder.getView(R.id.order_taking_time_rl);
        TextView orderStateType = holder.getView(R.id.order_state_type);
        RelativeLayout horsemanOrderTaking = holder.getView(R.id.horseman_order_taking);
        RelativeLayout orderStateBtnRl = holder.getView(R.id.order_state_btn_rl);
        TextView cancelTv = holder.getView(R.id.cancel_tv);
        TextView btnTv1 = holder.getView(R.id.btn_tv1);
        TextView btnTv2 = holder.getView(R.id.btn_tv2);

        //默认隐藏，根据配送方式显示
        cancelTv.setVisibility(View.GONE);
        btnTv1.setVisibility(View.GONE);
        btnTv2.setVisibility(View.GONE);

        orderStateType.setText("待收货");
        orderStateBtnRl.setVisibility(View.GONE);

        //地址
        bindAddressInfo(holder,order);

        // The order-taking time row is shown for both send types.
        orderTakingTimeRl.setVisibility(View.VISIBLE);

        if ("1".equals(order.getSendType())){
            horsemanOrderTaking.setVisibility(View.GONE);
            orderStateBtnRl.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.VISIBLE);
            btnTv1.setVisibility(View.VISIBLE);
            btnTv1.setText("确认收货");
            // The listener is set directly on the view and captures only the activity, not the
            // order, so the scan itself does not identify which row was tapped.
            btnTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The zxing IntentIntegrator starts ScanActivity for a result with camera 0,
                    // orientation unlocked and a beep. The scan result is delivered to the
                    // activity's onActivityResult, not to this adapter.
                    IntentIntegrator captureBuilder = new IntentIntegrator(activity);
                    captureBuilder.setOrientationLocked(false)
                            .setPrompt("请将二维码放至扫描区域")
                            .setCameraId(0).setBeepEnabled(true)
                            .setCaptureActivity(ScanActivity.class)
                            .initiateScan();
                }
            });
            return;
        }

        orderStateBtnRl.setVisibility(View.GONE);
        horsemanOrderTaking.setVisibility(View.VISIBLE);

        bindDeliveryMan(holder,order);
    }

    /**
     * 待发货
     */
    private void bindDelivering(BaseViewHolder holder,final SupermarketOrderRs order) {

        TextView cancelTv = holder.getView(R.id.cancel_tv);
        TextView btnTv2 = holder.getView(R.id.btn_tv2);

        TextView orderCategoryStatus = holder.getView(R.id.order_category_status);
        RelativeLayout orderTakingTimeRl = holder.getView(R.id.order_taking_time_rl);

        TextView waitForTv = holder.getView(R.id.wait_for_tv);
        LinearLayout orderBarLl = holder.getView(R.id.order_bar_ll);
        TextView orderStateType = holder.getView(R.id.order_state_type);
        RelativeLayout businessOrderTaking = holder.getView(R.id.business_order_taking);
        RelativeLayout horsemanOrderTaking = holder.getView(R.id.horseman_order_taking);
        final AppCompatCheckBox checkBox = holder.getView(R.id.checkbox_state);

        // The category label is set to "送达" here, but bindAddressInfo rewrites it to "自提" for
        // self-pickup orders.
        orderCategoryStatus.setText("送达");
        orderStateType.setText("待发货");
        holder.getView(R.id.order_state_btn_rl).setVisibility(View.VISIBLE);


        //地址
        bindAddressInfo(holder,order);


        /*
         * 接单信息
         */
        List<SupermarketOrderList> order_list = order.getList();
        // The receipt time shows the first progress entry's creation time, formatted with the
        // pattern HH:mm:ss, followed by its status text. With an empty or null list the row keeps
        // its earlier state.
        if (order_list != null && order_list.size() > 0) {
            orderTakingTimeRl.setVisibility(View.VISIBLE);
            holder.setText(R.id.business_receipt_time_tv, StringUtils.concat(
                    new String[]{
                            DateUtils.formatTime(order_list.get(0).getCreateTime(),"HH:mm:ss"),
                            " ",
                            order_list.get(0).getOrderStatus()}));
        }


        //呼叫配送员状态
        if ("0".equals(order.getCallStatus())){

            // With no courier called, the merchant can cancel or confirm completion; the order
            // bar, the rider panel and the checkbox are hidden.
            orderBarLl.setVisibility(View.GONE);
            horsemanOrderTaking.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);

            cancelTv.setVisibility(View.VISIBLE);
            btnTv2.setVisibility(View.VISIBLE);
            btnTv2.setText("确认完成订单");

            businessOrderTaking.setVisibility(View.VISIBLE);
            /*
             * 确认完成
             */
            btnTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderActionListener != null) {
                        // The checkbox's current state is read at tap time and passed along with
                        // the order.
                        orderActionListener.onFinishOrder(order,checkBox.isChecked());
                    }
                }
            });
            // The listener is attached on every bind of this branch, replacing the one from the
            // row's earlier binding.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stored in an adapter-wide field, so it holds the last change from any row,
                    // not a per-order value.
                    checkedState = isChecked;
                    if (orderActionListener != null) {
                        orderActionListener.onCheckedChange(order,checkedState);
                    }
                }
            });

        }else if ("1".equals(order.getCallStatus())){

            // For call status "1" the first entry of getList() supplies the waiting text; with no
            // entry it is empty.
            SupermarketOrderList supermarketOrderList = (order_list != null && order_list.size() > 0) ? order_list.get(0) : null;

            // While a call is pending, cancelling the order is not offered; the only action is
            // cancelling the courier call.
            cancelTv.setVisibility(View.GONE);
            btnTv2.setVisibility(View.VISIBLE);
            btnTv2.setText("取消呼叫配送员");
            orderBarLl.setVisibility(View.VISIBLE);
            businessOrderTaking.setVisibility(View.VISIBLE);
            horsemanOrderTaking.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);

            holder.setText(R.id.wait_for_tv, supermarketOrderList != null ? supermarketOrderList.getOrderStatus() : "");
            btnTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderActionListener != null) {
                        // The "取消呼叫配送员" button is reported through onCallCourier.
                        orderActionListener.onCallCourier(order);
                    }
                }
            });
        }else if ("2".equals(order.getCallStatus())){

            // Once a rider is assigned, the merchant has no actions. orderBarLl is set INVISIBLE
            // rather than GONE, so it still takes up its space in the layout.
            cancelTv.setVisibility(View.GONE);
            btnTv2.setVisibility(View.GONE);
            businessOrderTaking.setVisibility(View.GONE);
            horsemanOrderTaking.setVisibility(View.VISIBLE);
            orderBarLl.setVisibility(View.INVISIBLE);
            checkBox.setVisibility(View.GONE);
            //骑手信息
            bindDeliveryMan(holder,order);
        }
    }

    /**
     * 骑手信息
     */
    private void bindDeliveryMan(BaseViewHolder holder,final SupermarketOrderRs order) {
        //骑手信息
        if (TextUtils.isEmpty(order.getDeliveryMan())){
            // An empty or null rider name hides the name, the label and the call icon. The name
            // text is still written below either way.
            holder.getView(R.id.horseman_name).setVisibility(View.GONE);
            holder.getView(R.id.horseman_tv).setVisibility(View.GONE);
            holder.getView(R.id.horseman_tv).setVisibility(View.GONE);
            holder.getView(R.id.call_horseman_phone_iv).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.horseman_name).setVisibility(View.VISIBLE);
            holder.getView(R.id.horseman_tv).setVisibility(View.VISIBLE);
            holder.getView(R.id.horseman_tv).setVisibility(View.VISIBLE);
            holder.getView(R.id.call_horseman_phone_iv).setVisibility(View.VISIBLE);
        }
        // Shows the rider name followed by the mobile number in parentheses, for example "A(123)".
        holder.setText(R.id.horseman_name, StringUtils.concat(new String[]{order.getDeliveryMan(),"(",order.getMobile(),")"}));

        // The merchant order-taking text uses the first progress entry when one exists; otherwise
        // the view keeps its earlier text.
        if (order.getList() != null && order.getList().size() > 0){
            SupermarketOrderList supermarketOrderList = order.getList().get(0);
            holder.setText(R.id.business_order_taking_tv,StringUtils.concat(new String[]{
                    DateUtils.formatTime(supermarketOrderList.getCreateTime(),"HH:mm:ss"),
                    " ",
                    supermarketOrderList.getOrderStatus()}));
        }
        // The call icon dials getMobile of the order captured when this row was bound.
        holder.setOnClickListener(R.id.call_horseman_phone_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.call(order.getMobile(),activity);
            }
        });
    }

    /**
     * 地址信息
     */
    private void bindAddressInfo(BaseViewHolder holder,final SupermarketOrderRs order) {

        // Fills either the self-pickup panel or the delivery-address panel and sets the category
        // label. Each status binder except bindWaitingAccept relies on this to set that label.
        TextView addressTv = holder.getView(R.id.address_tv);
        RelativeLayout userInfoView = holder.getView(R.id.user_info_view);
        RelativeLayout ztUserInfoView = holder.getView(R.id.zt_user_info_view);
        TextView orderCategoryStatus = holder.getView(R.id.order_category_status);

        String sendType = order.getSendType();
        // Only send type "1" counts as self-pickup; any other value, including null, goes down the
        // delivery path.
        if (!TextUtils.isEmpty(sendType) && "1".equals(sendType)){//1：自提
            orderCategoryStatus.setText("自提");
            ztUserInfoView.setVisibility(View.VISIBLE);
            userInfoView.setVisibility(View.GONE);

            // The self-pickup call icon dials the pickup phone from getPrePhone.
            holder.setOnClickListener(R.id.zt_call_phone_iv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.call(order.getPrePhone(), activity);
                }
            });
            holder.setText(R.id.zt_remarks_tv, order.getRemark());
            holder.setText(R.id.zt_phone_tv, order.getPrePhone());

            // The early return leaves the delivery panel hidden and its handlers untouched.
            return;
        }

        orderCategoryStatus.setText("送达");
        // The address may be null. The click handlers check it when tapped, and the address and
        // receiver texts are then cleared.
        final UserAddressVoBean userAddressVo = order.getUserAddressVo();
        userInfoView.setVisibility(View.VISIBLE);
        ztUserInfoView.setVisibility(View.GONE);
        // The handlers are rebound on every call, so they always use the address of the order in
        // this row.
        holder.setOnClickListener(R.id.call_phone_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userAddressVo == null)
                    return;
                PhoneUtils.call(userAddressVo.getMobile(), activity);
            }
        });

        holder.setOnClickListener(R.id.go_to_map_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userAddressVo == null)
                    return;
                new MapNavDialog(activity,
                        StringUtils.toDouble(userAddressVo.getLongitude()),
                        StringUtils.toDouble(userAddressVo.getLatitud()),
                        userAddressVo.getDetailAddress()).show();
            }
        });
        // The remark is set before the null check, so it shows even when there is no address.
        holder.setText(R.id.remarks_tv, order.getRemark());

        if (userAddressVo == null) {
            addressTv.setText("");
            holder.setText(R.id.receipt_name_tv, "");
            return;
        }
        // The address is built as province-city-county-detail, joined with "-".
        addressTv.setText(StringUtils.concat(new String[]{userAddressVo.getDictProvince(), "-", userAddressVo.getDictCity(), "-", userAddressVo.getDictCounty(), "-", userAddressVo.getDetailAddress()}));
        holder.setText(R.id.receipt_name_tv, userAddressVo.getChatName());
    }

    /**
     * Flattens the goods into one list, then inflates one row per item. An entry with no spec list
     * is shown as itself; otherwise its spec entries replace it, so an empty spec list contributes
     * no rows. For example, A with no spec list and B with [b1, b2] give the rows A, b1, b2.
     */
    private void renderGoodsList(Context context, LinearLayout lv, List<DeliveryInfoVos> deliveryInfoVos) {
        if (deliveryInfoVos == null)
            return;
        List<DeliveryInfoVos> tempList = new ArrayList<>();
        for (int i = 0; i < deliveryInfoVos.size(); i++) {
            List<DeliveryInfoVos> list = deliveryInfoVos.get(i).getGoodsSpecList();
            if (list == null) {
                tempList.add(deliveryInfoVos.get(i));
            } else {
                for (int j = 0; j < list.size(); j++) {
                    tempList.add(list.get(j));
                }
            }
        }
        // Cleared again here so the method stays correct even when called without the caller's own
        // removeAllViews.
        lv.removeAllViews();
        for (int i = 0; i < tempList.size(); i++) {
            // The row is inflated with a null parent, which drops the layout's own root layout
            // params. That is why match-parent width params are set below before the row is added.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);
            TextView goods_numberTv = (TextView) itemView.findViewById(R.id.goods_number);
            TextView goodsNameTv = (TextView) itemView.findViewById(R.id.goods_name_tv);
            TextView goodsPriceTv = (TextView) itemView.findViewById(R.id.goods_price);

            // A quantity of 1 or less is shown in dark text, anything larger in orange. For
            // example, a goods count of "3" turns the text #FC5E2D.
            if (StringUtils.toInt(tempList.get(i).getGoodsNum()) <= 1) {
                goods_numberTv.setTextColor(Color.parseColor("#191919"));
            } else {
                goods_numberTv.setTextColor(Color.parseColor("#FC5E2D"));
            }
            goodsPriceTv.setText(StringUtils.formatPrice(tempList.get(i).getGoodsPrices()));
            String spec = tempList.get(i).getGoodsSpec();
            String goodsSkuName = tempList.get(i).getGoodsSkuName();
            // A missing spec or SKU name is replaced with "" so the joined name never contains
            // those nulls; the name is the SKU name followed directly by the spec.
            if (TextUtils.isEmpty(spec)) {
                spec = "";
            }
            if (TextUtils.isEmpty(goodsSkuName)) {
                goodsSkuName = "";
            }
            goodsNameTv.setText(StringUtils.concat(new String[]{goodsSkuName, spec}));
            // The quantity is shown as "x" followed by the raw goods count.
            goods_numberTv.setText(StringUtils.concat(new String[]{"x", tempList.get(i).getGoodsNum()}));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            lv.addView(itemView);
        }
    }

    /**
     * May stay null; every handler checks it before calling and otherwise does nothing.
     */
    private OrderActionListener orderActionListener;
    private boolean checkedState;
    /**
     * The order whose cancel button was tapped last; it is read when the cancel is confirmed.
     */
    private SupermarketOrderRs currentOrder;
    /**
     * Callbacks through which the adapter passes user actions to its host; the adapter itself only
     * reports them. onCallCourier is fired by the "取消呼叫配送员" button of an order with a pending
     * call.
     */
    public interface OrderActionListener {
        /**
         * 接单
         */
        void onAccept(SupermarketOrderRs supermarketOrderList);

        /**
         * 取消订单
         */
        void onCancelOrder(SupermarketOrderRs supermarketOrderList, String reasonStr);

        /**
         * 确认完成
         */
        void onFinishOrder(SupermarketOrderRs supermarketOrderList,boolean checkedState);

        /**
         * 取消呼叫配送员
         */
        void onCallCourier(SupermarketOrderRs supermarketOrderList);

        /**
         * 选中
         */
        void onCheckedChange(SupermarketOrderRs supermarketOrderList,boolean checkedState);
    }

    /**
     * Can be set or replaced at any time, because each handler reads the field when it fires;
     * passing null turns reporting off.
     */
    public void setOrderActionListener(OrderActionListener orderActionListener) {
        this.orderActionListener = orderActionListener;
    }
}
