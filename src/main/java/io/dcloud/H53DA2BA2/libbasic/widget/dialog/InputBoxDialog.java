/*
 * A dialog with a title, one text input and confirm and cancel buttons; confirm hands the trimmed
 * input to a ConfirmListener, and cancel sends an empty string. The Builder sets the title, hint,
 * input type, length limit and cancel behaviour. onWindowCreated binds the views and posts
 * initViews, initListeners, onAfterInit and show to run in that order once the window exists.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H53DA2BA2.libbasic.R;

public class InputBoxDialog extends AbstractHintDialog {
    private Builder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.basic_input_dialog;
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    EditText tv_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.line)
    View line;

    @Override
    protected void initViews() {
        // Hiding cancel also hides line.
        if (builder.hideCancel) {
            line.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }


        // Title, content and hint apply only when non-empty; otherwise the layout's values stay.
        if (!TextUtils.isEmpty(builder.title))
            tv_title.setText(builder.title);
        if (!TextUtils.isEmpty(builder.content))
            tv_content.setText(builder.content);
        if (!TextUtils.isEmpty(builder.hint))
            tv_content.setHint(builder.hint);
        // The outside-touch setting, when given, is applied after cancelable and wins for outside
        // touches.
        setCanceledOnTouchOutside(builder.cancelable);
        setCancelable(builder.cancelable);
        if (builder.outsideCancelable != null)
            setCanceledOnTouchOutside(builder.outsideCancelable);
        // 0, the field's default, keeps the layout's input type; any other value replaces it, e.g.
        // InputType.TYPE_CLASS_NUMBER for digits only.
        if (builder.inputType != 0)
            tv_content.setInputType(builder.inputType);
        // A positive maxLength replaces any filters on the input with one length limit, so 6 stops
        // typing after six characters; zero or less keeps the existing filters.
        if (builder.maxLength > 0)
            tv_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.maxLength)});
    }

    @Override
    protected void initListeners() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    // The text is trimmed before sending, so " 12 " arrives as "12"; an empty
                    // input is still sent.
                    builder.listener.onConfirm(tv_content.getText().toString().trim());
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

    public InputBoxDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onWindowCreated(Window window) {
        window.setWindowAnimations(R.style.Basic_default_dialog_animate);
        unbinder = ButterKnife.bind(this);
        // Deferred to a later message-loop pass so initViews runs after the view fields are bound.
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
     * Fluent settings for InputBoxDialog; each build() or show() makes a new dialog, and show()
     * does no more than build().
     */
    public static final class Builder {
        private String title;
        private String content;
        private String hint;
        private boolean hideCancel = false;
        private boolean cancelable = true;
        private Context context;
        private ConfirmListener listener;
        /**
         * Null means outside touches follow cancelable.
         */
        private Boolean outsideCancelable;
        private int inputType;
        private int maxLength;


        public Builder(Context context) {
            this.context = context;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHideCancel(boolean hideCancel) {
            this.hideCancel = hideCancel;
            return this;
        }

        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public InputBoxDialog build() {
            return new InputBoxDialog(this);
        }

        public InputBoxDialog show() {
            return build();
        }

        /**
         * Adapts a DialogCallback into the confirm listener, replacing any listener set before.
         */
        public Builder setCallback(ConfirmDialog.DialogCallback callback) {
            return setListener(toConfirmListener(callback));
        }

        /**
         * The prompt shown in the empty input.
         */
        public Builder setMessage(String message) {
            return setHint(message);
        }

        public Builder setCanceledOnTouchOutside(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }
    }
}
