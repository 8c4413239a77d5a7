/*
 * Binds each order row of a RecyclerView list. The status code picks one of five bind methods;
 * each sets the status label and which button bar and panels show, and the four non-cancel ones
 * also fill the recipient details. Amounts, times and the flattened goods rows are filled in after
 * that. Taps go out through an OrderActionListener set by the caller: accept, fill tracking
 * number, and reject with a reason picked in a dialog. One logistics popup is built in the
 * constructor and shared by all rows, and selectedOrder carries the tapped row from the cancel
 * button to the reject dialog's callback.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.DeliveryInfoVos;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderList;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.bean.UserAddressVoBean;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.PhoneUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.VoucherDialog;
import io.dcloud.H53DA2BA2.widget.MapNavDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CosmeticOrderAdapter extends CommonAdapter<SupermarketOrderRs> {

    private Activity activity;
    private PopupDialog logisticsDialog;

    /**
     * Calling initLogisticsDialog here works because field initializers such as logisticsItems run
     * after super() and before the rest of the constructor body, so the list handed to
     * logisticsAdapter already exists.
     */
    public CosmeticOrderAdapter(int layoutId, List<SupermarketOrderRs> data, Activity activity){
        super(layoutId, data);
        this.activity = activity;
        initLogisticsDialog();
    }

    /**
     * Backing list of the logistics popup; it is the same object passed to logisticsAdapter, so
     * this class refills it in place on each message tap and never reassigns it.
     */
    protected List<SupermarketOrderList> logisticsItems = new ArrayList<>();
    private RecyclerView logisticsRecycler;
    private LogisticsInfoAdapter logisticsAdapter;
    /**
     * Order whose cancel button was tapped last; written in that click handler and read in the
     * reject dialog's ok callback, so the chosen reason is sent with the row that opened the
     * dialog.
     */
    private SupermarketOrderRs selectedOrder;
    /**
     * Null until setOrderListener is called; every use checks for null, so button taps before then
     * do nothing.
     */
    private OrderActionListener orderListener;

    @Override
    protected void convert(BaseViewHolder holder, SupermarketOrderRs item) {
        bindOrder(holder, item);
    }

    /**
     * A null order returns at once, leaving the recycled row showing whatever it held before.
     */
    protected void bindOrder(BaseViewHolder holder, final SupermarketOrderRs data) {

        if(data == null){
            return;
        }

        holder.setText(R.id.distribution_num_tv, data.getDeliveryCode());  // 配送单号
        holder.setText(R.id.distribution_time_tv, data.getSendTime());  // 配送时间
        String status = data.getStatus();// 获取订单状态
        LinearLayout goodsList = holder.getView(R.id.goods_list);
        TextView cancelTv = holder.getView(R.id.cancel_tv);
        TextView distribution_msg_tv = holder.getView(R.id.distribution_msg_tv);  // 配送消息
        TextView order_state_type = holder.getView(R.id.order_state_type);
        RelativeLayout user_cancel_new_rl = holder.getView(R.id.user_cancel_new_rl);
        RelativeLayout business_cancel_new_rl = holder.getView(R.id.business_cancel_new_rl);
        RelativeLayout horsemanOrderTaking = holder.getView(R.id.horseman_order_taking);

        // Recycled rows may still show panels from an earlier status, so all three start hidden;
        // only bindCanceled, bindCompleted and bindPendingReceive turn one back on.
        user_cancel_new_rl.setVisibility(View.GONE);
        business_cancel_new_rl.setVisibility(View.GONE);
        horsemanOrderTaking.setVisibility(View.GONE);

        // Known codes are "1", "3", "5", "7" and "9". Any other value sets "未定义", hides the
        // button bar and skips bindCommonInfo.
        if("1".equals(status)){ // 待接单
            bindPendingAccept(holder, data);

        }else if("3".equals(status)){ // 待发货
            bindPendingShip(holder, data);

        }else if("5".equals(status)){ // 待收货
            bindPendingReceive(holder, data);

        }else if("7".equals(status)){ // 完成

            bindCompleted(holder, data);
        }else if("9".equals(status)){ // 取消
            bindCanceled(holder, data);

        }else{
            order_state_type.setText("未定义");
            holder.getView(R.id.order_state_btn_rl).setVisibility(View.GONE);
        }

        // 支付金额
         holder.setText(R.id.payment_amount_tv, StringUtils.formatPrice(data.getDiscountAmount()));
        // 配送费
         holder.setText(R.id.distribution_fee_tv, StringUtils.formatPrice(data.getShipAmount()));
        // 订单金额
        holder.setText(R.id.order_amount_tv, StringUtils.formatPrice(data.getPayAct()));
        // 下单时间
        holder.setText(R.id.order_time, data.getCreateTime());

        holder.setText(R.id.order_number, data.getOrderCode());
        List<DeliveryInfoVos> mDeliveryGoodsVOs = data.getDeliveryInfoVos();
        // Goods are rendered only when the list is non-empty and its first entry is non-null.
        // Otherwise goodsList is cleared.
        if(mDeliveryGoodsVOs!=null && mDeliveryGoodsVOs.size() > 0 && mDeliveryGoodsVOs.get(0) != null) {
            renderGoods(activity, goodsList, mDeliveryGoodsVOs);
        }else{
            goodsList.removeAllViews();
        }

        // The view oder_goods_name receives the order's total quantity, parsed by
        // StringUtils.parseQuantity and shown as a plain integer string.
        holder.setText(R.id.oder_goods_name, String.valueOf(StringUtils.parseQuantity(data.getTotalNum())));
        // Tapping stores this row in selectedOrder before the reject dialog opens, since the
        // dialog callback gets only the reason and no order.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOrder = data;
                showRejectDialog();
            }
        });
        distribution_msg_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list is emptied and the adapter notified before the new entries are added,
                // then notified again, so the previous order's entries are not kept; a null list
                // leaves the popup empty.
                List<SupermarketOrderList> scList = data.getList();
                logisticsItems.clear();
                logisticsAdapter.notifyDataSetChanged();
                if (scList != null) {
                    logisticsItems.addAll(scList);
                }
                logisticsAdapter.notifyDataSetChanged();
                // Each opening starts at the first entry, whatever the popup was scrolled to last
                // time.
                logisticsRecycler.scrollToPosition(0);
                logisticsDialog.showAt(view, Gravity.CENTER, 0, 0);
            }
        });
    }


    private void initLogisticsDialog(){
        // The popup spans the screen width and wraps its content height; its RecyclerView kd_recyc
        // is wired to logisticsItems once here and reused for every row.
        logisticsDialog = new PopupDialog(PopupDialog.screenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        logisticsDialog.setContentView(activity, R.layout.layout_logistics_info);
        logisticsDialog.setAnimationStyle(R.style.Basic_default_dialog_animate);

        logisticsRecycler = (RecyclerView) logisticsDialog.getContentView().findViewById(R.id.kd_recyc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        logisticsRecycler.setLayoutManager(layoutManager);
        logisticsAdapter = new LogisticsInfoAdapter(R.layout.item_logistics_info, logisticsItems);
        logisticsRecycler.setAdapter(logisticsAdapter);
    }

    private void showRejectDialog(){
        // Fixed reasons offered when rejecting; the one picked is the string that reaches
        // onReject.
        String[] strings = new String[]{"商品库存不足", "买家要求", "已和用户协商同意取消订单"};
        new VoucherDialog.Builder(activity)
                .setTitle("拒绝申请")
                .setReasons(Arrays.asList(strings))
                .setImageVisible(false)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object object) {

                        // The ok payload is cast to String and sent as the reason together with
                        // selectedOrder; a payload of another type would throw ClassCastException
                        // here.
                        String reason = (String) object;
                        if(orderListener != null){
                            orderListener.onReject(selectedOrder, reason);
                        }
                    }

                    @Override
                    public void cancel(Object object) {

                    }
                }).build();
    }

    /**
     * Cancel type "1" shows the user-cancel panel with the update time; any other value, null
     * included, shows the business-cancel panel, where the reason line appears only when the
     * reason is non-empty.
     */
    private void bindCanceled(BaseViewHolder holder, SupermarketOrderRs data) {
        TextView order_state_type = holder.getView(R.id.order_state_type);
        TextView user_cancel_tv = holder.getView(R.id.user_cancel_tv);
        RelativeLayout order_state_btn_rl = holder.getView(R.id.order_state_btn_rl);
        RelativeLayout user_cancel_new_rl = holder.getView(R.id.user_cancel_new_rl);
        RelativeLayout business_cancel_new_rl = holder.getView(R.id.business_cancel_new_rl);
        order_state_type.setText("已取消");
        bindCommonInfo(holder, data);
        order_state_btn_rl.setVisibility(View.GONE);
        String type = data.getCancelType();
        holder.setText(R.id.cancel_time_tv, data.getUpdateTime());

        if("1".equals(type)){
            user_cancel_new_rl.setVisibility(View.VISIBLE);
            business_cancel_new_rl.setVisibility(View.GONE);
            user_cancel_tv.setText(data.getUpdateTime());// 取消时间
        }else{
            holder.setGone(R.id.cancel_reason_t, !TextUtils.isEmpty(data.getCancelReason()));
            holder.setText(R.id.cancel_reason_t, data.getCancelReason()); // 取消原因
            business_cancel_new_rl.setVisibility(View.VISIBLE);
            user_cancel_new_rl.setVisibility(View.GONE);
        }

    }

    /**
     * Completed orders hide the button bar and show the rider panel filled by bindRiderInfo.
     */
    private void bindCompleted(BaseViewHolder holder, SupermarketOrderRs data) {
        TextView order_state_type = holder.getView(R.id.order_state_type);
        RelativeLayout horsemanOrderTaking = holder.getView(R.id.horseman_order_taking);
        RelativeLayout order_state_btn_rl = holder.getView(R.id.order_state_btn_rl);
        order_state_type.setText("已完成");
        order_state_btn_rl.setVisibility(View.GONE);
        bindCommonInfo(holder, data);
        bindRiderInfo(holder, data);
        horsemanOrderTaking.setVisibility(View.VISIBLE);
    }

    private void bindPendingAccept(BaseViewHolder holder, final SupermarketOrderRs data) {
        TextView cancelTv = holder.getView(R.id.cancel_tv);
        TextView btnTv2 = holder.getView(R.id.btn_tv2);
        RelativeLayout order_state_btn_rl = holder.getView(R.id.order_state_btn_rl);
        order_state_btn_rl.setVisibility(View.VISIBLE);
        TextView order_state_type = holder.getView(R.id.order_state_type);
        order_state_type.setText("待接单");
        bindCommonInfo(holder, data);
        cancelTv.setVisibility(View.VISIBLE);
        btnTv2.setVisibility(View.VISIBLE);
        // A recycled row last bound as pending-ship shows "填写单号" on btn_tv2, and its tag holds the
        // layout's original label, which is restored here. Example: a row binds as "3" (tag saved,
        // text replaced), then rebinds as "1" and gets the saved label back. With no tag, the
        // layout text is left as it is.
        Object acceptLabel = btnTv2.getTag(R.id.btn_tv2);
        if (acceptLabel != null) {
            btnTv2.setText((CharSequence) acceptLabel);
        }
        // This replaces any listener a pending-ship bind left on the same btn_tv2 view, so the
        // button now sends onAccept.
        holder.setOnClickListener(R.id.btn_tv2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(orderListener != null){
                    orderListener.onAccept(data);
                }
            }
        });
    }

    /**
     * Pending-receive rows hide all three buttons and the bar, and show the rider panel.
     */
    private void bindPendingReceive(BaseViewHolder holder, SupermarketOrderRs data) {
        TextView order_state_type = holder.getView(R.id.order_state_type);
        RelativeLayout horsemanOrderTaking = holder.getView(R.id.horseman_order_taking);
        RelativeLayout order_state_btn_rl = holder.getView(R.id.order_state_btn_rl);

        TextView cancelTv = holder.getView(R.id.cancel_tv);
        TextView btnTv1 = holder.getView(R.id.btn_tv1);
        TextView btnTv2 = holder.getView(R.id.btn_tv2);
        cancelTv.setVisibility(View.GONE);
        btnTv1.setVisibility(View.GONE);
        btnTv2.setVisibility(View.GONE);
        order_state_type.setText("待收货");
        order_state_btn_rl.setVisibility(View.GONE);
        bindCommonInfo(holder, data);
        order_state_btn_rl.setVisibility(View.GONE);
        horsemanOrderTaking.setVisibility(View.VISIBLE);
        bindRiderInfo(holder, data);
    }

    /**
     * Pending-ship rows reuse btn_tv2 as the "填写单号" button that sends onFillTrackingNumber, and
     * keep the rider panel hidden.
     */
    private void bindPendingShip(BaseViewHolder holder, final SupermarketOrderRs data) {

        TextView cancelTv = holder.getView(R.id.cancel_tv);
        TextView btnTv2 = holder.getView(R.id.btn_tv2);
        TextView order_state_type = holder.getView(R.id.order_state_type);
        RelativeLayout horsemanOrderTaking = holder.getView(R.id.horseman_order_taking);
        horsemanOrderTaking.setVisibility(View.GONE);
        order_state_type.setText("待发货");
        bindCommonInfo(holder, data);
        holder.getView(R.id.order_state_btn_rl).setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.VISIBLE);
        btnTv2.setVisibility(View.VISIBLE);
        // The layout's label is saved in the tag only once, before the first overwrite; the null
        // check keeps a later bind from saving "填写单号" itself as the original.
        if (btnTv2.getTag(R.id.btn_tv2) == null) {
            btnTv2.setTag(R.id.btn_tv2, btnTv2.getText().toString());
        }
        btnTv2.setText("填写单号");
        btnTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(orderListener !=null){
                    orderListener.onFillTrackingNumber(data);
                }
            }
        });
    }

    /**
     * Rider name and phone come from the order's own getDeliveryMan and getMobile, not from the
     * recipient address, with the phone put in parentheses.
     */
    private void bindRiderInfo(BaseViewHolder holder, final SupermarketOrderRs data){
        holder.setText(R.id.horseman_name, StringUtils.joinStrings(data.getDeliveryMan(), "(", data.getMobile(), ")"));
    }

    /**
     * Fills the recipient block used by every known status. The phone and map listeners are
     * attached before the null-address return, so a recycled row does not keep another order's
     * handlers. With no address they do nothing and the address and recipient texts are blanked,
     * while the remark is still set.
     */
    private void bindCommonInfo(BaseViewHolder holder, final SupermarketOrderRs item){
        TextView address_tv = holder.getView(R.id.address_tv);
        RelativeLayout user_info_view = holder.getView(R.id.user_info_view);
        TextView order_category_status = holder.getView(R.id.order_category_status);

        order_category_status.setText("配送");

        final UserAddressVoBean  userAddressVo = item.getUserAddressVo();
        user_info_view.setVisibility(View.VISIBLE);

       holder.setOnClickListener(R.id.call_phone_iv, new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(userAddressVo == null){
                   return;
               }
               PhoneUtils.callPhone(userAddressVo.getMobile(), activity);
           }
       });
       holder.setOnClickListener(R.id.go_to_map_iv, new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(userAddressVo == null){
                   return;
               }
               new MapNavDialog(activity, StringUtils.toDouble(userAddressVo.getLongitude()), StringUtils.toDouble(userAddressVo.getLatitud()), userAddressVo.getDetailAddress()).show();
                }
            });

        holder.setText(R.id.remarks_tv, item.getRemark());
        if (userAddressVo == null) {
            address_tv.setText("");
            holder.setText(R.id.receipt_name_tv, "");
            return;
        }
        // The address reads province, city, county and detail address in that order, with "-"
        // between them.
        address_tv.setText(StringUtils.joinStrings(userAddressVo.getDictProvince(), "-", userAddressVo.getDictCity()
                , "-", userAddressVo.getDictCounty(), "-", userAddressVo.getDetailAddress()));
        holder.setText(R.id.receipt_name_tv, userAddressVo.getChatName());


    }

    /**
     * Flattens the order's entries: an entry whose getGoodsSpecList is null becomes one row;
     * otherwise each of its spec items becomes a row and the entry itself is not shown. For entry
     * A with no spec list and entry B with specs b1 and b2, the rows are A, b1, b2. An empty spec
     * list adds nothing.
     */
    private void renderGoods(Context context, LinearLayout goodsList, List<DeliveryInfoVos> mDeliveryGoodsVOs) {

        if(mDeliveryGoodsVOs == null){
            return;
        }
        List<DeliveryInfoVos> list = new ArrayList<>();
        for (int i = 0; i < mDeliveryGoodsVOs.size(); i++) {
            List<DeliveryInfoVos> deliveryInfoVos = mDeliveryGoodsVOs.get(i).getGoodsSpecList();
            if(deliveryInfoVos == null){
                list.add(mDeliveryGoodsVOs.get(i));
            }else{
                for (int j = 0; j < deliveryInfoVos.size(); j++) {
                    list.add(deliveryInfoVos.get(j));
                }
            }
        }
        // Old rows are removed only after the new list is built, and every goods row is inflated
        // anew on each bind.
        goodsList.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View items = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);
            TextView goods_number = (TextView) items.findViewById(R.id.goods_number);
            TextView goods_name_tv = (TextView) items.findViewById(R.id.goods_name_tv);
            TextView goods_price = (TextView) items.findViewById(R.id.goods_price);
            // 数量大于1时变色
            int number = StringUtils.parseQuantity(list.get(i).getGoodsNum());
            // A parsed quantity of 0 or 1 stays dark (#191919); 2 or more uses #FC5E2D, so "3" is
            // shown in the accent colour.
            if(number <= 1){
                goods_number.setTextColor(Color.parseColor("#191919"));
            }else{
                goods_number.setTextColor(Color.parseColor("#FC5E2D"));
            }
            goods_price.setText(StringUtils.formatPrice(list.get(i).getGoodsPrices()));
            String goodsSpec = list.get(i).getGoodsSpec();
            String goodsSkuName = list.get(i).getGoodsSkuName();
            // A null or empty spec or SKU name is replaced by "" before joining, and the name line
            // puts the SKU name before the spec.
            if(TextUtils.isEmpty(goodsSpec)){
                goodsSpec = "";
            }
            if(TextUtils.isEmpty(goodsSkuName)){
                goodsSkuName = "";
            }
            goods_name_tv.setText(StringUtils.joinStrings(goodsSkuName, goodsSpec));
            goods_number.setText(StringUtils.joinStrings("x", list.get(i).getGoodsNum()));
            // Inflating with a null parent drops the layout root's own layout params, so
            // full-width params are set before the row is added.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            items.setLayoutParams(params);
            goodsList.addView(items);

        }
    }

    /**
     * Receives this adapter's row actions: accept from a pending-accept row, reject with the
     * reason picked in the dialog, and fill tracking number from a pending-ship row.
     */
    public interface OrderActionListener{

        void onAccept(SupermarketOrderRs order);

        void onReject(SupermarketOrderRs order, String reason);

        void onFillTrackingNumber(SupermarketOrderRs order);
    }

    /**
     * Can be set or replaced at any time; the handlers read the field on each tap, so whichever
     * listener is current when the tap happens gets the call.
     */
    public void setOrderListener(OrderActionListener listener){
        this.orderListener = listener;
    }
}
