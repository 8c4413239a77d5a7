/*
 * Verifies a coupon code for the current shop and then redeems it. A code comes from the
 * "getByCode" intent extra or is typed by the user. Codes containing "xqty" in any letter case go
 * to SkinCareWriteOffActivity; any other code goes to the presenter's verify, whose answer arrives
 * in showOrderDetails. The confirm button works in two steps keyed on its own label: while it
 * reads "验券" a tap verifies, and once details load it reads "确认核销" and a tap calls writeOff, which
 * reports back through onWriteOffResult or onRequestError.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.WriteOff;
import io.dcloud.H53DA2BA2.mvp.presenter.WriteOffPresenter;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.helper.HeadBarUtils;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CoseticOrderDeailList;
import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.bean.WriteOffSuccessfully;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

import app.binding.RxBus;

/**
 * The activity is its own WriteOff.View, so the presenter's results come back into
 * showOrderDetails, onWriteOffResult and onRequestError on this object.
 */
public class CosmeticWriteOffActivity extends BaseMvpActivity<WriteOff.View, WriteOffPresenter>implements WriteOff.View {

    protected List<SupermarketOrderRs> orderList = new ArrayList<>();
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.enter_code_et)
    EditText enter_code_et;
    @BindView(R.id.enter_code)
    EditText enter_code;
    @BindView(R.id.receipt_name_tv)
    TextView receipt_name_tv;
    @BindView(R.id.remarks_tv)
    TextView remarks_tv;
    @BindView(R.id.goods_list)
    LinearLayout goods_list;
    @BindView(R.id.oder_goods_name)
    TextView oder_goods_name;
    @BindView(R.id.user_coupon_state)
    TextView user_coupon_state;
    @BindView(R.id.order_amount)
    TextView order_amount;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    @BindView(R.id.clear_enter_code)
    ImageView clear_enter_code;
    @BindView(R.id.special_price)
    TextView special_price;
    @BindView(R.id.ll_shuru)
    LinearLayout ll_shuru;
    @BindView(R.id.ll_daishu)
    LinearLayout ll_daishu;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.iv__back)
    ImageView iv__back;

    /**
     * Built once in initListeners and shown only after a successful write-off; both of its buttons
     * run the same ok path.
     */
    private ConfirmDialog2.AlertBuilder successDialog;
    /**
     * Read in initData and sent with every write-off request.
     */
    private String shopId;
    /**
     * Holds the code last sent for verification. showOrderDetails writes it back into
     * enter_code_et, and the enter_code_et watcher compares against it. It starts empty so
     * initData can call toLowerCase even if readIntentExtras never sets it.
     */
    private String code = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cosmetic_writeoff;
    }

    @Override
    protected void initData() {
        shopId = CosmeticsUserInfoManger.getInstance().getShopId();

        setTitle("券码核销");

        // A code such as "AbXQTY9" also matches because it is lowercased first; finish() right
        // after opening takes this screen off the back stack.
        if (code.toLowerCase().contains("xqty")) {
            Bundle bundle = new Bundle();
            bundle.putString("getByCode", code);
            openActivity(bundle, SkinCareWriteOffActivity.class);
            finish();
        } else {
            // With no code, ll_daishu is shown and the keyboard opens on enter_code so the user
            // can type one.
            if (TextUtils.isEmpty(code)) {
                ll_shuru.setVisibility(View.GONE);
                ll_daishu.setVisibility(View.VISIBLE);
                enter_code.requestFocus();
                KeyboardUtils.showSoftInput(enter_code);
            } else {
                // With a code, ll_shuru is shown with the code filled in and the cursor at its
                // end, and verification starts at once with no tap needed.
                ll_shuru.setVisibility(View.VISIBLE);
                ll_daishu.setVisibility(View.GONE);
                enter_code_et.requestFocus();
                enter_code_et.setText(code);
                enter_code_et.setSelection(code.length());

                String sub = presenter.buildVerifyRequest(code);


                presenter.verify(sub, 3);
            }
        }

    }

    @Override
    protected void readIntentExtras(Bundle bundle) {
        super.readIntentExtras(bundle);
        // The "" default means a missing extra leaves code empty rather than null.
        code = bundle.getString("getByCode", "");
    }

    @Override
    protected void initStatusBar() {
        HeadBarUtils.setBackground(this, R.drawable.basic_head_shape_bg);
    }

    @Override
    protected void initListeners() {
        // Watches enter_code_et. Clearing it puts the screen back into entry mode. Editing it to
        // anything other than the verified code turns the label back to "验券", so the next tap
        // verifies again instead of redeeming a code that was never checked.
        ViewClickHelper.setOnTextChanged(enter_code_et, confirm, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                clear_iv.setVisibility(View.VISIBLE);

                // Empty text resets every detail field, sets the goods count to "0", hides the
                // clear icon and also empties enter_code.
                if (charSequence.length() == 0) {
                    ll_daishu.setVisibility(View.VISIBLE);
                    ll_shuru.setVisibility(View.GONE);
                    remarks_tv.setText("");
                    receipt_name_tv.setText("");
                    oder_goods_name.setText("0");
                    goods_list.removeAllViews();
                    confirm.setText("验券");
                    clear_iv.setVisibility(View.GONE);

                    enter_code.setText("");
                } else if (!charSequence.toString().trim().equals(code)) {
                    confirm.setText("验券");
                }
            }
        });
        ViewClickHelper.setOnClick(clear_iv, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                enter_code_et.setText("");
            }
        });

        // The dialog cannot be dismissed by back or an outside touch. cancel forwards to ok, so
        // either button re-enables confirm, posts WriteOffSuccessfully on RxBus and closes the
        // screen.
        successDialog = new ConfirmDialog2.AlertBuilder(context).setCancelable(false).setCanceledOnTouchOutside(false).setTitle("提示").setMessage("券码核销成功").setCallback(new ConfirmDialog.DialogCallback() {
            @Override
            public void ok(Object value) {
                confirm.setEnabled(true);
                RxBus.getInstance().post(new WriteOffSuccessfully());
                finish();
            }

            @Override
            public void cancel(Object value) {
                ok(value);
            }
        });

        ViewClickHelper.setOnClick(confirm, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                String trim = enter_code_et.getText().toString().trim();
                // The mode is read from the button text, which showOrderDetails and the text
                // watcher set, so these string literals must stay identical in all three places.
                if (confirm.getText().toString().equals("确认核销")) {
                    // Disabled before the request so a second tap cannot redeem twice. It is re-enabled
                    // by a failed onWriteOffResult, a request error or the success dialog's ok.
                    confirm.setEnabled(false);
                    presenter.writeOff(presenter.buildWriteOffRequest(trim, shopId), 3);
                } else {
                    if (TextUtils.isEmpty(trim)) {
                        showToast("请输入券码");
                    } else {
                        // Stored so that showOrderDetails shows this code and the watcher can tell
                        // later edits apart from it.
                        code = trim;
                        presenter.verify(presenter.buildVerifyRequest(trim), 3);
                    }
                }

            }
        });
        ViewClickHelper.setOnClick(submit, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // Entry from the ll_daishu panel follows the same "xqty" rule as initData, but
                // this screen stays open after the redirect.
                code = enter_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入券码");
                } else {
                    if (code.toLowerCase().contains("xqty")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("getByCode", code);
                        openActivity(bundle, SkinCareWriteOffActivity.class);
                    } else {
                        String sub = presenter.buildVerifyRequest(code);
                        presenter.verify(sub, 3);
                    }
                }
            }
        });
        ViewClickHelper.setOnClick(clear_enter_code, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                enter_code.setText("");
            }
        });
        // Shows the clear icon for enter_code whenever it holds any text.
        ViewClickHelper.setOnTextChanged(enter_code, submit, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                clear_enter_code.setVisibility(View.VISIBLE);
                if (charSequence.length() == 0) {
                    clear_enter_code.setVisibility(View.GONE);
                }
            }
        });

        iv__back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Rebuilds ll with one inflated row per item, showing the formatted discount amount, the sku
     * name and the count as "x" joined with the goods number, for example "x2". A null list
     * returns early and leaves the old rows. Rows are inflated with no parent, so full-width,
     * wrap-height LayoutParams are set before each addView.
     */
    private void showOrderGoods(Context context, LinearLayout ll, List<CoseticOrderDeailList> dataList) {
        if (dataList == null) {
            return;
        }
        ll.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_cosmetics_order_goods, null);

            TextView goods_number = (TextView) view.findViewById(R.id.goods_number);
            TextView goods_name_tv = (TextView) view.findViewById(R.id.goods_name_tv);
            TextView goods_price = (TextView) view.findViewById(R.id.goods_price);
            int number = StringUtils.toInt(dataList.get(i).getGoodsNum());
            goods_price.setText(StringUtils.formatPrice((dataList.get(i).getDiscountAmount())));
            goods_name_tv.setText(dataList.get(i).getGoodsSkuName());
            goods_number.setText(StringUtils.join("x", dataList.get(i).getGoodsNum()));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            view.setLayoutParams(lp);
            ll.addView(view);
        }

    }

    /**
     * Status "7" or "2" shows "待核销" and "3" shows "已核销". Any other value, null included, clears
     * the text; calling equals on the literal keeps null from throwing.
     */
    private void setCouponState(String stratus, TextView textView) {
        if ("7".equals(stratus) || "2".equals(stratus)) {
            textView.setText("待核销");

        } else if ("3".equals(stratus)) {
            textView.setText("已核销");
        } else {
            textView.setText("");
        }
    }

    /**
     * Re-enables confirm after any failed request, undoing the disable that comes before writeOff.
     */
    @Override
    public void onRequestError(int type) {
        confirm.setEnabled(true);
    }

    @Override
    public void showOrderDetails(CosmeticOrderDetails orderDetails, int type) {
        // A successful result with data switches to the detail panel and arms the "确认核销" step.
        // Success with null data returns to entry mode with "验券". An unsuccessful result only
        // shows its message and leaves the panels as they were.
        if (orderDetails.isSuccess()) {
            CosmeticOrderDetails data = orderDetails.getData();
            if (data != null) {
                ll_shuru.setVisibility(View.VISIBLE);
                ll_daishu.setVisibility(View.GONE);
                enter_code_et.setText(code);
                enter_code_et.setSelection(code.length());
                confirm.setText("确认核销");
                String orderStatus = data.getStatus();
                String preName = data.getPrePhone();
                String supplyTel = data.getRemark();
                String discountAmount = data.getDiscountAmount();
                String specialPrice = data.getSkuAmount();
                // A closing parenthesis is appended after the formatted sku amount.
                special_price.setText(StringUtils.join(StringUtils.formatPrice(specialPrice), ")"));
                receipt_name_tv.setText(preName);
                remarks_tv.setText(supplyTel);
                order_amount.setText(discountAmount);

                setCouponState(orderStatus, user_coupon_state);

                int goodsCount = StringUtils.toInt(data.getSkuNum());
                oder_goods_name.setText(String.valueOf(goodsCount));
                List<CoseticOrderDeailList> dataList = data.getOrderDeailList();
                if (dataList != null && dataList.size() > 0) {
                    // A null first item returns before showOrderGoods, as does a null or empty
                    // list, so the goods rows from an earlier verification stay on screen.
                    if (dataList.get(0) == null) {
                        return;
                    }
                    showOrderGoods(context, goods_list, dataList);

                }
            } else {
                ll_shuru.setVisibility(View.GONE);
                ll_daishu.setVisibility(View.VISIBLE);
                confirm.setText("验券");
            }
        } else {
            showToast(orderDetails.getMessage());
        }
    }

    @Override
    public void onWriteOffResult(BaseResult result, int type) {
        // On success confirm stays disabled until the dialog's ok handler runs. On failure it is
        // re-enabled at once and the server message is shown.
        if (result.isSuccess()) {
            successDialog.show();
        } else {
            confirm.setEnabled(true);
            showToast(result.getMessage());
        }
    }
}
