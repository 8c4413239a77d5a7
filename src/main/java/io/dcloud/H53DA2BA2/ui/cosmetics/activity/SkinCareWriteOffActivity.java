/*
 * Redeems a skin care ticket by code. The code comes from the starting bundle and is placed in the
 * edit field, and its ticket details are fetched. onTicketInfoResult then fills the labels and
 * shows the confirm button for status "0" or any unrecognised status. Pressing confirm disables
 * the button and submits the field's code with the shop id. Success opens a dialog whose closing
 * posts WriteOffSuccessfully on RxBus and finishes the screen, while a failed result or request
 * error re-enables the button. Emptying the field finishes the activity through the text callback.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.helper.HeadBarUtils;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.SkinCareInfo;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.bean.WriteOffSuccessfully;
import io.dcloud.H53DA2BA2.mvp.contract.SkinCareWriteOffContract;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.mvp.presenter.SkinCareWriteOffPresenter;

import java.util.ArrayList;
import java.util.List;

public class SkinCareWriteOffActivity extends BaseMvpActivity<SkinCareWriteOffContract.View, SkinCareWriteOffPresenter>
        implements SkinCareWriteOffContract.View {

    /**
     * Ticket code from the bundle. It defaults to "" so initView can call code.length() even when
     * no code was passed.
     */
    private String code;
    private String shopId;

    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.enter_code_et)
    EditText enter_code_et;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    @BindView(R.id.iv__back)
    ImageView iv__back;
    @BindView(R.id.ticketCode)
    TextView ticketCode;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.ticketName)
    TextView ticketName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.ticketAmount)
    TextView ticketAmount;

    protected List<SupermarketOrderRs> orders = new ArrayList<>();

    /**
     * Built once in initListener and shown only after a successful write-off.
     */
    private ConfirmDialog2.AlertBuilder confirmDialog;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_skincare_writeoff;
    }

    @Override
    protected void initView() {
        shopId = CosmeticsUserInfoManger.getInstance().getShopId();

        enter_code_et.requestFocus();
        enter_code_et.setText(code);
        // The cursor goes after the last character so typing continues the code.
        enter_code_et.setSelection(code.length());
        // Details for the passed code are requested at once; type 3 is echoed back to the
        // callbacks but not checked here.
        presenter.requestTicketInfo(presenter.buildTicketInfoParams(code), 3);
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // initView reads code, so this must run before it.
        code = savedInstanceState.getString("getByCode", "");
    }

    @Override
    protected void initStatusBar() {
        HeadBarUtils.setHeadBackground(this, R.drawable.basic_head_shape_bg);
    }

    @Override
    protected void initListener() {
        ViewClickHelper.addTextWatcher(enter_code_et, confirm, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence string) {
                // Any change shows the clear icon. Once the text becomes empty the activity
                // finishes, so clear_iv's handler, which empties the field, also leaves the
                // screen.
                clear_iv.setVisibility(View.VISIBLE);
                if (string.length() == 0) {
                    finish();
                }
            }
        });
        ViewClickHelper.setClickListener(clear_iv, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                enter_code_et.setText("");
            }
        });
        // Neither back nor an outside touch dismisses the dialog, and cancel forwards to ok, so
        // closing it through the callback always re-enables confirm, posts WriteOffSuccessfully
        // and finishes.
        confirmDialog = new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("提示")
                .setMessage("券码核销成功")
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void cancel(Object object) {
                        ok(object);
                    }

                    @Override
                    public void ok(Object object) {
                        confirm.setEnabled(true);
                        RxBus.getDefault().post(new WriteOffSuccessfully());
                        finish();
                    }
                });
        ViewClickHelper.setClickListener(confirm, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                String enter_code = enter_code_et.getText().toString().trim();
                // Submission happens only while the button text is exactly "确认核销"; with any other
                // label the tap does nothing.
                if (confirm.getText().toString().equals("确认核销")) {
                    // Disabling first stops repeated taps from sending a second write-off. A
                    // failed onWriteOffResult, onRequestError or the dialog callback turns it back
                    // on.
                    confirm.setEnabled(false);
                    // The trimmed text of the field is sent, not the bundle code, so an edited
                    // code is what gets submitted.
                    presenter.submitWriteOff(presenter.buildWriteOffParams(enter_code, shopId), 3);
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

    @Override
    public void onTicketInfoResult(SkinCareInfo skinCareInfo, int type) {
        if (skinCareInfo.isSuccess()) {
            SkinCareInfo data = skinCareInfo.getData();
            // A successful reply with null data leaves all labels unchanged.
            if (data != null) {
                String ticketCode = data.getTicketCode();
                String status = data.getStatus();
                String ticketName = data.getTicketName();
                String phone = data.getPhone();
                String ticketAmount = data.getTicketAmount();
                // Statuses "1" and "2" hide confirm. "0" and any other value keep it visible, and
                // other values also get a blank status label.
                if ("0".equals(status)) {
                    this.status.setText("待核销");
                    confirm.setVisibility(View.VISIBLE);
                } else if ("1".equals(status)) {
                    this.status.setText("已使用");
                    confirm.setVisibility(View.GONE);
                } else if ("2".equals(status)) {
                    this.status.setText("已过期");
                    confirm.setVisibility(View.GONE);
                } else {
                    this.status.setText("");
                    confirm.setVisibility(View.VISIBLE);
                }
                this.ticketCode.setText(ticketCode);
                this.ticketName.setText(ticketName);
                this.phone.setText(phone);
                this.ticketAmount.setText(StringUtils.formatAmount(ticketAmount));
            }
        } else {
            // A failed lookup shows the server message and closes the screen.
            showToast(skinCareInfo.getMessage());
            finish();
        }
    }

    @Override
    public void onWriteOffResult(BaseResult baseResult, int type) {
        if (baseResult.isSuccess()) {
            // confirm stays disabled while the dialog is up; the dialog callback re-enables it
            // before finishing.
            confirmDialog.show();
        } else {
            confirm.setEnabled(true);
            showToast(baseResult.getMessage());
        }
    }

    @Override
    public void onRequestError(int type) {
        // Every request error, from the lookup or the write-off, re-enables confirm so the user
        // can try again.
        confirm.setEnabled(true);
    }
}
