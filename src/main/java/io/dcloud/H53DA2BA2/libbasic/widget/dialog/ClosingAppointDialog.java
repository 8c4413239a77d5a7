/*
 * Two-button dialog warning that an appointment is about to end. Confirm calls DialogCallback.ok
 * and cancel calls DialogCallback.cancel, each with an empty string, and both then dismiss.
 * setupWindow binds views through ButterKnife and posts initData, initListeners, finishInit and
 * show to the current thread's message queue, so the views are bound before they are filled. Title
 * and content replace the layout text only when non-empty. The Builder sets the callback and
 * whether the dialog can be cancelled.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H53DA2BA2.R;

/**
 *
 * 预约即将结束对话框
 */
public class ClosingAppointDialog extends ConfirmDialog {


    @BindView(R.mipmap.home_notice)
    TextView cancel_tv;
    @BindView(R.mipmap.ic_format_strikethrough)
    TextView define_tv;
    @BindView(R.mipmap.ic_format_indent_increase)
    TextView content_tv;
    @BindView(R.id.title_tv)
    TextView title_tv;


    @Override
    protected int getLayoutId() {
        return io.dcloud.H53DA2BA2.libbasic.R.layout.layout_dialog_closingappoint;
    }

    @Override
    protected void initData() {
        // Null or empty content keeps the text from the layout.
        if(!TextUtils.isEmpty(builder.content)){
            content_tv.setText(builder.content);
        }
        if(!TextUtils.isEmpty(builder.title)){
            title_tv.setText(builder.title);
        }
        // Applies the same flag to the back key and to outside touches.
        setCanceledOnTouchOutside(builder.cancelable);
        setCancelable(builder.cancelable);
    }

    @Override
    protected void initListeners() {
        define_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=builder.listener){
                    // The callback gets an empty string, since this dialog has no input to pass.
                    builder.listener.ok("");
                }
                dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=builder.listener){
                    builder.listener.cancel("");
                }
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

    public ClosingAppointDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(io.dcloud.H53DA2BA2.libbasic.R.style.Basic_default_dialog_animate);
        // Bound before the posted initData, which writes to these fields.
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

    public static final class Builder {
        private Context context;
        private DialogCallback listener;
        private boolean cancelable = true;
        private String title ;
        private String content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(DialogCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Controls both back-key and outside-touch cancelling, applied in initData; the default is
         * true.
         */
        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The show() call is in the setup posted by setupWindow, not in build.
         */
        public ClosingAppointDialog build() {
            return new ClosingAppointDialog(this);
        }
    }
}
