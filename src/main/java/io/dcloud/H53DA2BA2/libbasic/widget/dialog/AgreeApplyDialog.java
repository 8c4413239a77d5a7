/*
 * Confirmation dialog for agreeing to an application. It shows three info strings, reads a remark
 * from an edit field and, when the confirm button is tapped, passes the trimmed remark to
 * DialogCallback.ok. setupWindow binds the views through ButterKnife, then posts the rest of the
 * setup to the current thread's message queue, where initData, initListeners, finishInit and show
 * run in that order. The views are therefore bound before they are filled. A Builder collects the
 * context, callback and info list before the dialog is created.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H53DA2BA2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 同意申请对话框
 */
public class AgreeApplyDialog extends ConfirmDialog {
    @BindView(R.mipmap.customer_service_icon)
    TextView addressstr_tv;
    @BindView(R.mipmap.ic_format_h4)
    TextView contactsstr_tv;
    @BindView(R.id.phonestr_tv)
    TextView phonestr_tv;
    @BindView(R.id.remarksstr_tv)
    EditText remarksstr_tv;
    @BindView(R.mipmap.growth_rate_down)
    TextView tv1;
    @BindView(R.mipmap.growth_rate_level_off)
    TextView tv2;
    private List<String> infoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return io.dcloud.H53DA2BA2.libbasic.R.layout.layout_dialog_agree_apply;
    }

    @Override
    protected void initData() {
        // cancelable keeps its default of true, since this Builder has no setter for it.
        setCanceledOnTouchOutside(builder.cancelable);
        setCancelable(builder.cancelable);
        // The info list is applied only when it has exactly three entries; a null list or any
        // other size leaves the layout text unchanged.
        if (builder.infoList == null || builder.infoList.size() != 3) {
            return;
        }
        // Order matters: entry 0 is the address, entry 1 the phone and entry 2 the contact.
        addressstr_tv.setText(builder.infoList.get(0));
        phonestr_tv.setText(builder.infoList.get(1));
        contactsstr_tv.setText(builder.infoList.get(2));
    }

    @Override
    protected void initListeners() {
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is trimmed, so input made only of spaces reaches the callback as an
                // empty string.
                String remarks = remarksstr_tv.getText().toString().trim();
                if (builder.listener != null) {
                    builder.listener.ok(remarks);
                }
                dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button closes the dialog without calling the callback.
                dismiss();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    private Builder builder;

    public AgreeApplyDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(io.dcloud.H53DA2BA2.libbasic.R.style.Basic_default_dialog_animate);
        // Binding must come before the posted initData, which writes to the bound fields.
        unbinder = ButterKnife.bind(this);
        // Posting defers the setup and show to a later turn of the message loop on the current
        // thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initData();
                initListeners();
                finishInit();
                show();
            }
        });
    }

    public static final class Builder {
        private Context context;
        private DialogCallback listener;
        private boolean cancelable = true;
        private List<String> infoList;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(DialogCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInfoList(List<String> infoList) {
            this.infoList = infoList;
            return this;
        }

        public AgreeApplyDialog build() {
            return new AgreeApplyDialog(this);
        }

        /**
         * Only builds the dialog; the show() call is in the setup posted by setupWindow.
         */
        public AgreeApplyDialog show() {
            return build();
        }

        public Builder setCallback(DialogCallback listener) {
            return setListener(listener);
        }

        public Builder setShopInfo(List<String> infoList) {
            return setInfoList(infoList);
        }
    }
}
