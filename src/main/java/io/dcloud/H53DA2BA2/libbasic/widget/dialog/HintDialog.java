/*
 * A message dialog with a title, body text and confirm and cancel buttons, either of which can be
 * hidden. HintDialogBuilder collects the settings. onWindowCreated binds the views and posts
 * initViews, initListeners, onAfterInit and show, so they run in that order after the window
 * exists. Both buttons report to one ConfirmListener with an empty string and then dismiss. A
 * second builder class, Builder, reuses ConfirmDialog2.Builder.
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

import io.dcloud.H53DA2BA2.libbasic.R;

public class HintDialog extends AbstractHintDialog {
    /**
     * Settings read during setup and on each click.
     */
    private HintDialogBuilder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.basic_dialog_hint;
    }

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

    @Override
    protected void initViews() {
        // Hiding either button also hides line.
        if (builder.hideCancel) {
            line.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }
        if (builder.hideConfirm) {
            line.setVisibility(View.GONE);
            tv_ok.setVisibility(View.GONE);
        }
        // A null or empty title or content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(builder.title))
            tv_title.setText(builder.title);
        if (!TextUtils.isEmpty(builder.content))
            tv_content.setText(builder.content);
        // cancelable covers both the back key and outside touches.
        setCanceledOnTouchOutside(builder.cancelable);
        setCancelable(builder.cancelable);
    }

    @Override
    protected void initListeners() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    // Both buttons pass an empty string; the caller tells them apart by onConfirm
                    // versus onCancel.
                    builder.listener.onConfirm("");
                }
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onCancel("");
                }
                dismiss();
            }
        });
    }

    public HintDialog(HintDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onWindowCreated(Window window) {
        window.setWindowAnimations(R.style.Basic_default_dialog_animate);
        unbinder = ButterKnife.bind(this);
        // Deferred to a later message-loop pass so setup runs after ButterKnife.bind has filled
        // the view fields.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initViews();
                initListeners();
                onAfterInit();
                show();
            }
        });
    }

    /**
     * A title, a message and confirm/cancel answered through a DialogCallback, as some screens
     * build their hint.
     */
    public static final class Builder extends ConfirmDialog2.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }
    }

    /**
     * Fluent settings for HintDialog; by default both buttons show and the dialog can be
     * cancelled.
     */
    public static final class HintDialogBuilder {
        private String title;
        private String content;
        private boolean hideCancel = false;
        private boolean hideConfirm = false;
        private boolean cancelable = true;
        private Context context;
        private ConfirmListener listener;

        public HintDialogBuilder(Context context) {
            this.context = context;
        }


        public HintDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }


        public HintDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public HintDialogBuilder setHideCancel(boolean hideCancel) {
            this.hideCancel = hideCancel;
            return this;
        }

        /**
         * The inverse of setHideCancel: setShowCancel(false) hides the cancel button and line.
         */
        public HintDialogBuilder setShowCancel(boolean showCancel) {
            return setHideCancel(!showCancel);
        }

        /**
         * setShowConfirm(false) sets hideConfirm, which hides the confirm button and line.
         */
        public HintDialogBuilder setShowConfirm(boolean showConfirm) {
            this.hideConfirm = !showConfirm;
            return this;
        }

        public HintDialogBuilder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public HintDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public HintDialog build() {
            return new HintDialog(this);
        }

        /**
         * Same as build().
         */
        public HintDialog show() {
            return build();
        }
    }
}
