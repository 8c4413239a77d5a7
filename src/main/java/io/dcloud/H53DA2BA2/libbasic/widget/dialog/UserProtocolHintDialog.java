/*
 * Hint dialog for a user agreement, configured entirely through its Builder: title, content,
 * whether the cancel button shows, cancel rules and a ConfirmListener. It replaces the base
 * initWindow: after binding the views, it posts setup, listeners, onAfterInit and show to a
 * Handler, so they run on a later pass of the message loop. Either button reports to the listener
 * with an empty string and then dismisses.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H53DA2BA2.libbasic.R;

/**
 * @Description: 协议提示弹窗
 */

public class UserProtocolHintDialog extends AbstractHintDialog {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.line)
    View line;

    /**
     * Holds every setting; it is read during setup and again on each button click.
     */
    private Builder builder;

    @Override
    protected int initScreenMetrics() {
        return R.layout.basic_dialog_hint_user_protocol;
    }

    @Override
    protected void setupViews() {
        // Hiding the cancel button also hides the divider line next to it.
        if (builder.hideCancel) {
            line.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }
        // An empty title or content leaves the text from the layout in place.
        if (!TextUtils.isEmpty(builder.title)) {
            tv_title.setText(builder.title);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            tv_content.setText(builder.content);
        }
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // cancelable controls both back-key and outside-touch cancelling; a value given through
        // setCanceledOnTouchOutside then overrides the outside-touch part.
        setCanceledOnTouchOutside(builder.cancelable);
        setCancelable(builder.cancelable);
        if (builder.outsideCancelable != null) {
            setCanceledOnTouchOutside(builder.outsideCancelable);
        }

    }

    @Override
    protected void bindListeners() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserProtocolHintDialog.this.builder.listener != null) {
                    // The listener always receives an empty string as data, and the dialog closes
                    // whether or not a listener is set.
                    UserProtocolHintDialog.this.builder.listener.onConfirm("");
                }
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserProtocolHintDialog.this.builder.listener != null) {
                    UserProtocolHintDialog.this.builder.listener.onCancel("");
                }
                dismiss();
            }
        });
    }

    public UserProtocolHintDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void initWindow(Window window) {
        window.setWindowAnimations(R.style.Basic_default_dialog_animate);
        unbinder = ButterKnife.bind(this);
        // delay loading views
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                setupViews();
                bindListeners();
                onAfterInit();
                show();
            }
        });
    }

    public static final class Builder {
        private String title;
        private String content;
        private ConfirmListener listener;
        /**
         * By default the cancel button shows and the dialog is cancelable; outsideCancelable stays
         * null until set, which means it follows cancelable.
         */
        private boolean hideCancel = false;
        private boolean cancelable = true;
        private Boolean outsideCancelable;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * 设置规则内容
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 是否隐藏取消按钮  默认显示
         */
        public Builder setHideCancel(boolean hideCancel) {
            this.hideCancel = hideCancel;
            return this;
        }


        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }


        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public UserProtocolHintDialog build() {
            return new UserProtocolHintDialog(this);
        }

        public UserProtocolHintDialog show() {
            // Returns the same as build; the dialog is displayed by the task posted in initWindow.
            return build();
        }

        public Builder setCancelable(boolean cancelable) {
            return setCancelable2(cancelable);
        }

        public Builder setCanceledOnTouchOutside(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        public Builder setCallback(ConfirmDialog.DialogCallback callback) {
            // Wraps a DialogCallback so that confirm reaches ok and cancel reaches cancel, each
            // with the empty string.
            return setListener(toConfirmListener(callback));
        }

        public Builder setDialogCallback(ConfirmDialog.DialogCallback callback) {
            return setCallback(callback);
        }
    }


}
