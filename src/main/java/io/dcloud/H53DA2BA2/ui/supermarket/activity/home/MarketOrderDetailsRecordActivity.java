/*
 * Shows one order record passed in the start extras as a serializable VerificationRecordList under
 * "item". readExtras stores the record and initView reads it; if no record is present, only the
 * title is set. initView picks a fill method by the sign of the settle price. The two fill methods
 * set the same views in the same way, except that the negative one prefixes the three fee amounts
 * with "-" and the other prefixes the profit with "+". The discount row is then shown or hidden by
 * the final shipping amount, independently of that branch.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.VerificationRecordList;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringConcat;

import java.util.Arrays;
import java.util.List;

/**
 * 超市：
 *    订单明细明细
 */
public class MarketOrderDetailsRecordActivity extends BaseActivity {

    /**
     * Shows the settle price.
     */
    @BindView(R.id.profit_tv)
    TextView profit_tv;

    /**
     * Shows the update time, the same value completion_time_tv shows.
     */
    @BindView(R.id.pay_time_tv)
    TextView pay_time_tv;

    /**
     * Shows the record's createBy value.
     */
    @BindView(R.id.player_tv)
    TextView player_tv;

    @BindView(R.id.way_delivery_tv)
    TextView way_delivery_tv;

    @BindView(R.id.goods_price_tv)//商品金额
            TextView goods_price_tv;

    @BindView(R.id.oder_price_tv)
    TextView oder_price_tv;

    /**
     * Shows payAct, the amount actually paid.
     */
    @BindView(R.id.pay_price_tv)
    TextView pay_price_tv;

    @BindView(R.id.service_charge_tv)//服务费
            TextView service_charge_tv;

    @BindView(R.id.distribution_fee_tv)//配送费
            TextView distribution_fee_tv;

    @BindView(R.id.packing_fee_tv)
    TextView packing_fee_tv;

    @BindView(R.id.oder_code_tv)
    TextView oder_code_tv;

    @BindView(R.id.place_order_time)//下单时间
            TextView place_order_time;

    @BindView(R.id.completion_time_tv)
    TextView completion_time_tv;

    //折扣费
    @BindView(R.id.discount_fee_tv)
    TextView discount_fee_tv;

    //折扣费-布局
    @BindView(R.id.discount_fee_rl)
    RelativeLayout discount_fee_rl;

    /**
     * Lists goods names, one row per comma-separated name.
     */
    @BindView(R.id.goods_name_rv)
    RecyclerView goods_name_rv;

    /**
     * Set only in readExtras and null until then or when the extra is missing.
     */
    private VerificationRecordList verificationRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_order_details_record;
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void initView() {
        setTitleText("明细详情");

        if(null == verificationRecord){
            return;
        }

        // Zero falls into the positive branch, so "0.00" is shown with a "+" prefix; "-3.50" takes
        // the negative branch.
        double sum = StringUtils.toDouble(verificationRecord.getSettlePrice());
        if(sum < 0){
            fillRecordNegative();
        }else{
            fillRecordPositive();
        }

        String finalShipAmount = verificationRecord.getFinalShipAmount();
        // The zero test compares text, so "0" and "0.00" hide the row but "0.0" or "0.000" would
        // show it.
        if (!TextUtils.isEmpty(finalShipAmount) && !"0.00".equals(finalShipAmount) && !"0".equals(finalShipAmount)) {
            discount_fee_tv.setText(StringUtils.formatAmount(verificationRecord.getFinalShipAmount()));
            discount_fee_rl.setVisibility(View.VISIBLE);
        }else {
            discount_fee_rl.setVisibility(View.GONE);
        }

    }

    @Override
    protected void readExtras(Bundle bundle) {
        super.readExtras(bundle);

        // The cast result is null when the "item" key is absent, which makes initView return early
        // after setting the title.
        this.verificationRecord = (VerificationRecordList) bundle.getSerializable("item");
    }


    //每条信息，填入数据
    private void fillRecordNegative(){

        String settlePrice = verificationRecord.getSettlePrice();
        String payAct = verificationRecord.getPayAct();

        pay_price_tv.setText(StringUtils.formatAmount(payAct));
        // No sign is prepended here; the sign that appears is whatever formatAmount produces for
        // the negative value.
        profit_tv.setText(StringUtils.formatAmount(settlePrice));

        //核单时间
        pay_time_tv.setText(verificationRecord.getUpdateTime());

        //商品名称
        String goodsName = verificationRecord.getGoodsName();

        if (!TextUtils.isEmpty(goodsName)){
            // Splits on commas, so "milk,bread" gives two rows; an empty goodsName skips the
            // adapter and the list stays empty.
            List<String> list_Goodsname= Arrays.asList(goodsName.split(","));
            goods_name_rv.setLayoutManager(new LinearLayoutManager(this));
            CommonAdapter mAdapter = new CommonAdapter<String>(R.layout.item_good_name_view, list_Goodsname) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    bindGoodName(helper,item);
                }

                protected void bindGoodName(BaseViewHolder helper, String item) {
                    helper.setText(R.id.goodsname,item);
                }
            };
            goods_name_rv.setAdapter(mAdapter);
        }

        //核单人员
        player_tv.setText(verificationRecord.getCreateBy());

        //配送方式（1:自提）
        String sendType = verificationRecord.getSendType();

        if (TextUtils.isEmpty(sendType)){
            way_delivery_tv.setText("");
        }else {
            // Only "1" counts as self-pickup; any other non-empty value is shown as delivery.
            if ("1".equals(sendType)) {
                way_delivery_tv.setText("自提");
            } else {
                way_delivery_tv.setText("配送");
            }
        }

        //商品金额
        goods_price_tv.setText(StringUtils.formatAmount(verificationRecord.getDiscountAmount()));

        //订单金额
        oder_price_tv.setText(StringUtils.formatAmount(verificationRecord.getOrderPrice()));

        //服务费
        service_charge_tv.setText("-"+StringUtils.formatAmount(verificationRecord.getCharge()));

        //配送费
        distribution_fee_tv.setText("-"+StringUtils.formatAmount(verificationRecord.getShipAmount()));

        //打包费
        packing_fee_tv.setText("-"+StringUtils.formatAmount(verificationRecord.getWrapPrice()));

        //订单编号
        oder_code_tv.setText(verificationRecord.getOrderCode());

        //下单时间
        place_order_time.setText(verificationRecord.getCreateTime());

        //完成时间
        completion_time_tv.setText(verificationRecord.getUpdateTime());
    }

    //每条信息，填入数据
    private void fillRecordPositive(){

        String settlePrice = verificationRecord.getSettlePrice();
        String payAct = verificationRecord.getPayAct();

        double d_settlePrice = StringUtils.toDouble(settlePrice);

        pay_price_tv.setText(StringUtils.formatAmount(payAct));
        // A settle price of 12.5 shows as "+" followed by the formatted amount.
        profit_tv.setText(StringConcat.concat("+",StringUtils.formatAmount(settlePrice)));

        //核单时间
        pay_time_tv.setText(verificationRecord.getUpdateTime());

        //商品名称
        String goodsName = verificationRecord.getGoodsName();

        if (!TextUtils.isEmpty(goodsName)){
            List<String> list_Goodsname= Arrays.asList(goodsName.split(","));
            goods_name_rv.setLayoutManager(new LinearLayoutManager(this));
            CommonAdapter mAdapter = new CommonAdapter<String>(R.layout.item_good_name_view, list_Goodsname) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    bindGoodName(helper,item);
                }

                protected void bindGoodName(BaseViewHolder helper, String item) {
                    helper.setText(R.id.goodsname,item);
                }
            };
            // Each fill builds its own adapter and layout manager, so running a fill again
            // replaces the list rather than adding to it.
            goods_name_rv.setAdapter(mAdapter);
        }

        //核单人员
        player_tv.setText(verificationRecord.getCreateBy());

        //配送方式（1:自提）
        String sendType = verificationRecord.getSendType();

        if (TextUtils.isEmpty(sendType)){
            way_delivery_tv.setText("");
        }else {
            if ("1".equals(sendType)) {
                way_delivery_tv.setText("自提");
            } else {
                way_delivery_tv.setText("配送");
            }

        }

        //商品金额
        goods_price_tv.setText(StringUtils.formatAmount(verificationRecord.getDiscountAmount()));

        //订单金额
        oder_price_tv.setText(StringUtils.formatAmount(verificationRecord.getOrderPrice()));

        //服务费
        service_charge_tv.setText(StringUtils.formatAmount(verificationRecord.getCharge()));

        //配送费
        distribution_fee_tv.setText(StringUtils.formatAmount(verificationRecord.getShipAmount()));

        //打包费
        packing_fee_tv.setText(StringUtils.formatAmount(verificationRecord.getWrapPrice()));

        //订单编号
        oder_code_tv.setText(verificationRecord.getOrderCode());

        //下单时间
        place_order_time.setText(verificationRecord.getCreateTime());

        //完成时间
        completion_time_tv.setText(verificationRecord.getUpdateTime());
    }

}
