/*
 * A ConfirmDialog subclass whose content comes from a layout resource. setupWindow sets the window
 * animation, binds the view fields with ButterKnife, and posts initData, initListeners and show to
 * a Handler. initData copies the builder's cancel flag and optional labels onto the views.
 * initListeners makes the confirm view check both inputs and the cancel view dismiss the dialog.
 * Builder.build only constructs the dialog; it appears when the posted task runs.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H53DA2BA2.libbasic.R;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the courier's name and phone. Confirm hands both, in that order, to the callback's ok
 * as a List of two strings; both must be filled in.
 */
public class WriteExpressmanInfoDialog extends ConfirmDialog {
    /**
     * These fields are filled by ButterKnife.bind in setupWindow and are null before that. They
     * are package-private so that the binding can assign them.
     */
    EditText full_name_tv;
    EditText contactsstr_tv;
    TextView tv1;
    TextView tv2;
    TextView full_nametv;
    TextView contacts_tv;

    /**
     * Read by initData and by both click listeners, so it must be set before the posted task runs.
     */
    private Builder builder;

    public WriteExpressmanInfoDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.basic_dialog_write_expressman_info;
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(R.style.Basic_default_dialog_animate);
        // The returned Unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this);
        // Runs after the constructor has stored the builder.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // initData and initListeners run before show, so the labels and listeners are in
                // place when the dialog appears. new Handler() needs a Looper on the thread that
                // calls setupWindow.
                initData();
                initListeners();
                show();
            }
        });
    }

    @Override
    protected void initData() {
        // The same flag drives back-key and outside-touch cancelling; neither reaches the
        // callback.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        // A null label keeps the text from the layout; the same goes for the other two labels.
        if (builder.fullNameLabel != null) {
            full_nametv.setText(builder.fullNameLabel);
        }
        if (builder.contactsLabel != null) {
            contacts_tv.setText(builder.contactsLabel);
        }
        if (builder.confirmText != null) {
            tv1.setText(builder.confirmText);
        }
    }

    @Override
    protected void initListeners() {
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = full_name_tv.getText().toString().trim();
                String contact = contactsstr_tv.getText().toString().trim();
                // Both trimmed fields must be non-empty; input of spaces only counts as empty,
                // shows the toast and leaves the dialog open.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(contact)) {
                    ToastUtils.showToast(getContext(), "请填写完整信息");
                    return;
                }
                // The order is fixed: index 0 holds the name and index 1 the contact.
                List<String> info = new ArrayList<String>();
                info.add(name);
                info.add(contact);
                // The dialog is dismissed before the callback runs, as in the cancel listener.
                dismiss();
                if (builder.callback != null) {
                    builder.callback.ok(info);
                }
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.callback != null) {
                    builder.callback.cancel(null);
                }
            }
        });
    }

    public static final class Builder {
        private Context context;
        private boolean cancelable = true;
        private String fullNameLabel;
        private String contactsLabel;
        private String confirmText;
        private DialogCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setFullNameLabel(String label) {
            this.fullNameLabel = label;
            return this;
        }

        public Builder setContactsLabel(String label) {
            this.contactsLabel = label;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Only constructs the dialog; nothing here calls show, which the task posted in
         * setupWindow does.
         */
        public WriteExpressmanInfoDialog build() {
            return new WriteExpressmanInfoDialog(this);
        }
    }
}
