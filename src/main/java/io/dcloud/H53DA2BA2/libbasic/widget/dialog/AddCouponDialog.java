/*
 * A dialog in which the user types an amount into the satisfy input and picks a value from a
 * non-cyclic wheel of caller-supplied strings, then confirms or cancels. The Builder collects
 * options and listeners. Once the window exists, onWindowCreated binds the views and posts
 * initViews, initListeners, onAfterInit and show to run in that order. Confirm validates the input
 * and wheel row, then reports the row through the select listener and the typed text through the
 * confirm listener.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.contrarywind.view.WheelView;

import io.dcloud.H53DA2BA2.libbasic.R;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;

import java.util.List;

public class AddCouponDialog extends AbstractHintDialog {
    private Builder builder;

    public AddCouponDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.basic_dialog_add_coupons;
    }

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.wheelview)
    WheelView wheelview;
    @BindView(R.id.satisfy)
    EditText satisfy;

    @Override
    protected void initViews() {
        // cancelable sets both back-key and outside-touch cancelling. An explicit outside setting
        // from the Builder is applied afterwards and wins for outside touches; cancelable true
        // with outside false closes on back only.
        if (builder.hideCancel) {
            tv_cancel.setVisibility(View.GONE);
        }
        setCanceledOnTouchOutside(builder.cancelable);
        setCancelable(builder.cancelable);
        if (builder.outsideCancelable != null) {
            setCanceledOnTouchOutside(builder.outsideCancelable);
        }

        wheelview.setCyclic(false);

        // Without items the wheel gets no adapter or listener, so selectedIndex stays 0.
        if (builder.items == null) {
            return;
        }
        com.bigkoo.pickerview.adapter.ArrayWheelAdapter adapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(builder.items);
        wheelview.setAdapter(adapter);
        // 监听
        wheelview.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
            }
        });
    }

    /**
     * Row last reported by the wheel; it stays 0 until the wheel reports a selection, so
     * confirming without scrolling uses row 0.
     */
    private int selectedIndex = 0;

    @Override
    protected void initListeners() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no confirm listener the button just closes the dialog, skipping every
                // check.
                if (builder.listener != null) {
                    // An empty or blank amount keeps the dialog open with a toast and sends
                    // nothing.
                    if (TextUtils.isEmpty(satisfy.getText().toString().trim())) {
                        ToastUtils.showToast(v.getContext(), "请输入满减金额");
                        return;
                    }
                    // The row is checked against items only when a select listener is set, since
                    // only that path reads items; with 3 items, index 3 fails.
                    if (selectedIndex == -1 || (builder.selectListener != null
                            && (builder.items == null || selectedIndex >= builder.items.size()))) {
                        ToastUtils.showToast(v.getContext(), "请选择满减要减额度");
                        return;
                    }

                    // Order: select listener, then confirm listener with the untrimmed input text,
                    // then dismiss.
                    if (builder.selectListener != null) {
                        builder.selectListener.onCouponSelected(selectedIndex, builder.items.get(selectedIndex));
                    }
                    builder.listener.onConfirm(satisfy.getText().toString());
                }
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    // Cancel always reports an empty string.
                    builder.listener.onCancel("");
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onWindowCreated(Window window) {
        window.setWindowAnimations(R.style.Basic_default_dialog_animate);
        unbinder = ButterKnife.bind(this);
        // Setup is deferred to a later pass of this thread's message loop, after binding, because
        // initViews reads the bound views; new Handler() needs a thread with a Looper.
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

    public interface CouponSelectListener {
        void onCouponSelected(int position, String selected);
    }

    /**
     * CouponSelectListener as some screens name it.
     */
    public interface OnPriceSelectedListener extends CouponSelectListener {
        /**
         * Implementers write only this method; the default onCouponSelected forwards each
         * selection here unchanged.
         */
        void onPriceSelected(int position, String price);

        @Override
        default void onCouponSelected(int position, String selected) {
            onPriceSelected(position, selected);
        }
    }

    /**
     * Fluent options for the dialog; each build() or show() creates a new dialog from the current
     * values.
     */
    public static final class Builder {
        private boolean hideCancel = false;
        private boolean cancelable = true;
        private Context context;
        private ConfirmListener listener;
        private CouponSelectListener selectListener;
        private List<String> items;
        /**
         * Null means outside touches follow cancelable.
         */
        private Boolean outsideCancelable;

        public Builder(Context context) {
            this.context = context;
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

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }


        public Builder setSelectListener(CouponSelectListener selectListener) {
            this.selectListener = selectListener;
            return this;
        }

        public AddCouponDialog build() {
            return new AddCouponDialog(this);
        }

        /**
         * Does no more than build(); the display comes from the show() posted in onWindowCreated.
         */
        public AddCouponDialog show() {
            return build();
        }

        public Builder setCanceledOnTouchOutside(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        /**
         * setPrices and setOnPriceSelectedListener are other names for setItems and
         * setSelectListener.
         */
        public Builder setPrices(List<String> prices) {
            return setItems(prices);
        }

        public Builder setOnPriceSelectedListener(OnPriceSelectedListener listener) {
            return setSelectListener(listener);
        }

        /**
         * Adapts a DialogCallback into the confirm listener, replacing any listener set before.
         */
        public Builder setCallback(ConfirmDialog.DialogCallback callback) {
            return setListener(toConfirmListener(callback));
        }
    }
}
