/*
 * Shows the details of one order. readBundle stores the order id from the launching bundle, and
 * initData asks the presenter to load that order only when the id is non-empty. The presenter
 * answers through onRequestResult, which either toasts the server message or passes the payload to
 * bindDetails to fill seven text views. Status and pay-type codes arrive as strings and are mapped
 * to display labels: an unknown status shows blank, and an unknown pay type shows "未知".
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.OrderDetails;
import io.dcloud.H53DA2BA2.bean.OrderItemOuts;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringJoinUtils;
import io.dcloud.H53DA2BA2.mvp.contract.OrderDetailsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.OrderDetailsPresenter;

import java.util.List;

public class OrderDetailsActivity extends BaseMvpActivity<OrderDetailsContract.View, OrderDetailsPresenter> implements OrderDetailsContract.View {
    @BindView(R.id.oder_name_tv)
    TextView oder_name_tv;
    @BindView(R.id.commodity_amount)
    TextView commodity_amount;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.oder_number)
    TextView oder_number;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.payment_method)
    TextView payment_method;

    private String orderId;

    @Override
    protected void readBundle(Bundle bundle) {
        super.readBundle(bundle);
        // The key "id" must match what the caller put in the bundle; a missing key leaves orderId
        // null, so initData sends no request at all.
        orderId = bundle.getString("id");
    }

    @Override
    protected void initData() {
        setToolbarTitle("订单详情");
        if (!TextUtils.isEmpty(orderId)) {
            // The 3 is the request type tag; onRequestResult never reads its type argument, so
            // every response is handled the same way.
            presenter.loadOrderDetails(presenter.buildParams(orderId), 3);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onRequestResult(OrderDetails dataList, int type) {
        // The outer object carries the success flag and message, and getData() holds the actual
        // order; a success with a null payload leaves every view unchanged.
        if (dataList.isSuccess()) {
            OrderDetails data = dataList.getData();
            if (data != null) {
                bindDetails(data);
            }
        } else {
            showToast(dataList.getMessage());
        }
    }

    private void bindDetails(OrderDetails data) {
        String payAmount = data.getRealAmount();
        String orderStatus = data.getStatus();
        String shopName = data.getUserName();
        String id = data.getOrderCode();
        String createTime = data.getCreateTime();
        String payType = data.getPayType();

        oder_number.setText(id);//订单编号
        time_tv.setText(createTime);//创建时间
        commodity_amount.setText(StringUtils.concat(new Object[]{StringUtils.getMoneySymbol(), StringUtils.formatAmount(payAmount)}));//商品总价
        payment_method.setText(getPayTypeName(payType));//支付类型

        user_name_tv.setText(StringUtils.safeText(shopName));//用户姓名
        // 订单状态(3:已完成,4:退款申请中,5:已退款)
        String orderState = "";
        // Worked example: status "4" gives "退款申请中". Any other code, including null, gives ""
        // because equals is called on the literal and never throws.
        orderState = "3".equals(orderStatus)?"已完成":("4".equals(orderStatus)?"退款申请中":("5".equals(orderStatus)?"已退款":""));
        state_tv.setText(orderState);//订单状态

        //订单内容
        String content = "";
        List<OrderItemOuts> orderItemOuts = data.getOrderItemOuts();
        if (orderItemOuts != null && orderItemOuts.size() > 0) {
            for (int i = 0; i < orderItemOuts.size(); i++) {
                // The separator is added after every item except the last index. Items A, B, C
                // build "A,", then "A,B,", then "A,B,C". A null or empty list leaves the text "".
                content = StringJoinUtils.concat(content, orderItemOuts.get(i).getGoodsSkuName(), orderItemOuts.size()-1 == i ? "":",");
            }
        }
        oder_name_tv.setText(content);//订单内容
    }


    /**
     * 0:免费赠送,1:享七金币支付,2:微信支付,3:支付宝支付,4:余额支付
     */
    public String getPayTypeName(String payType) {
        // Comparing literal-first means a null payType falls through every branch to "未知" instead
        // of throwing.
        if ("0".equals(payType)) {
            return "免费赠送";
        } else if ("1".equals(payType)) {
            return "享七金币支付";
        } else if ("2".equals(payType)) {
            return "微信支付";
        } else if ("3".equals(payType)) {
            return "支付宝支付";
        } else if ("4".equals(payType)) {
            return "余额支付";
        }
        return "未知";
    }
}
