/*
 * General prompt dialog with an optional title, a content text and up to two buttons, configured
 * through its Builder. setupWindow binds views through ButterKnife and posts initData,
 * initListeners, finishInit and show to the current thread's message queue, so the views are bound
 * before initData applies the Builder's settings. Each Builder value overrides the layout only
 * when it is set: strings when non-empty, text size when positive and colour when non-zero. Either
 * button calls the matching ActionListener method, if one is set, and then dismisses.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H53DA2BA2.R;

/**
 * 通用提示(多一个title)对话框 (两个按钮)
 *
 */
public class PasswordPromptDialog extends ConfirmDialog {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.mipmap.send_shipin_icon)
    View line;

    @Override
    protected int getLayoutId() {
        return io.dcloud.H53DA2BA2.libbasic.R.layout.basic_dialog_password_prompt;
    }

    @Override
    protected void initData() {
        // The confirm button starts hidden because showConfirm defaults to false; the divider line
        // is hidden with it, and the cancel button stays.
        if (!builder.showConfirm) {
            line.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
        }
        if (!builder.showCancel) {
            tv2.setVisibility(View.GONE);
        }
        // With no title, the title view is removed rather than left blank.
        if (!TextUtils.isEmpty(builder.title)) {
            tv_title.setText(builder.title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            tv_content.setText(builder.content);
        }
        if (!TextUtils.isEmpty(builder.confirmText)) {
            tv1.setText(builder.confirmText);
        }
        if (!TextUtils.isEmpty(builder.cancelText)) {
            tv2.setText(builder.cancelText);
        }
        // Values of zero or below keep the layout size; otherwise the value goes to setTextSize,
        // which reads it as scaled pixels.
        if (builder.textSize > 0) {
            tv_content.setTextSize(builder.textSize);
        }
        // Zero means unset, so a colour value of 0 cannot be applied.
        if (builder.textColor != 0) {
            tv_content.setTextColor(builder.textColor);
        }
        // cancelable covers both the back key and outside touches; outsideCancelable, when set, is
        // applied afterwards, so it decides outside touches.
        setCanceledOnTouchOutside(builder.cancelable);
        setCancelable(builder.cancelable);
        if (builder.outsideCancelable != null) {
            setCanceledOnTouchOutside(builder.outsideCancelable);
        }
    }

    @Override
    protected void initListeners() {
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                if (builder.actionListener != null)
                    builder.actionListener.onConfirm();
                dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.actionListener != null)
                    builder.actionListener.onCancel();
                dismiss();
            }
        });
    }

    private Builder builder;

    public PasswordPromptDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(io.dcloud.H53DA2BA2.libbasic.R.style.Basic_default_dialog_animate);
        unbinder = ButterKnife.bind(this);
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

    /**
     * 操作监听
     */
    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }

    public static final class Builder {
        private Context context;
        private boolean cancelable = true;
        /**
         * Boxed so that null can mean "follow cancelable"; any value set here overrides that for
         * outside touches.
         */
        private Boolean outsideCancelable;
        /**
         * Off by default, so the dialog shows only the cancel button unless setShowConfirm(true)
         * is called.
         */
        private boolean showConfirm = false;
        private boolean showCancel = true;

        private String title;
        private String content;
        private String confirmText;
        private String cancelText;
        private float textSize;
        private int textColor;
        private ActionListener actionListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setShowConfirm(boolean show) {
            this.showConfirm = show;
            return this;
        }

        public Builder setShowCancel(boolean show) {
            this.showCancel = show;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }


        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setActionListener(ActionListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        public Builder setCancelable3(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PasswordPromptDialog build() {
            return new PasswordPromptDialog(this);
        }

        /**
         * Same as setCancelable3; both set the flag that initData applies to the back key and to
         * outside touches.
         */
        public Builder setCancelable(boolean cancelable) {
            return setCancelable3(cancelable);
        }

        public Builder setCanceledOnTouchOutside(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        /**
         * Only builds the dialog; the show() call is in the setup posted by setupWindow.
         */
        public PasswordPromptDialog show() {
            return build();
        }
    }
}
