/*
 * A Dialog whose view tree is built in code from a Builder: a centered title, one radio button per
 * reason, a three-column grid of voucher pictures backed by PingZhengImgeAdapter, and a row with
 * cancel and confirm buttons. The listeners keep the builder, so callback and imageListener are
 * read at tap time. Builder.build constructs, shows and returns the dialog. Confirm needs a
 * checked reason and passes its text to ok; cancel passes null to cancel.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.libbasic.adapter.PingZhengImgeAdapter;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picking a reason (for refusing a refund or a return), optionally with voucher pictures: the
 * chosen reason goes to the callback's ok; picture taps and removals go to the ImageListener.
 */
public class VoucherDialog extends Dialog {

    /**
     * Kept so that getImageAdapter can return it after the dialog is built.
     */
    private final PingZhengImgeAdapter imageAdapter;

    /**
     * Private, so a dialog is only constructed through Builder.build.
     */
    private VoucherDialog(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // 16dp as whole pixels, used on all four sides; at density 3.0 this is 48 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(builder.title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        root.addView(titleView);

        final RadioGroup reasonGroup = new RadioGroup(context);
        // The reasons list must not be null, since its size is read here. An empty list gives no
        // radio buttons, and confirm then always shows the toast.
        for (int i = 0; i < builder.reasons.size(); i++) {
            RadioButton reason = new RadioButton(context);
            // Ids start at 1, so a positive id maps back to list index id - 1, and a value of zero
            // or below means no choice, which the confirm listener checks.
            reason.setId(i + 1);
            reason.setText(builder.reasons.get(i));
            reasonGroup.addView(reason);
        }
        root.addView(reasonGroup);

        imageAdapter = new PingZhengImgeAdapter(builder.images);
        // Picture taps and removals are only passed on; this code never changes the adapter's
        // list, so the ImageListener decides what each event does.
        imageAdapter.setItemClickListener(new PingZhengImgeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                if (builder.imageListener != null) {
                    builder.imageListener.onImageClick(position, v, type);
                }
            }
        });
        imageAdapter.setDeleteListener(new PingZhengImgeAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                if (builder.imageListener != null) {
                    builder.imageListener.onImageRemoved(position);
                }
            }
        });
        RecyclerView imageList = new RecyclerView(context);
        imageList.setLayoutManager(new GridLayoutManager(context, 3));
        imageList.setAdapter(imageAdapter);
        // GONE, unlike INVISIBLE, makes the hidden grid take no space.
        imageList.setVisibility(builder.imageVisible ? View.VISIBLE : View.GONE);
        root.addView(imageList);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        // Zero width with weight 1 for each button splits the row evenly between cancel and
        // confirm.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        setCancelable(builder.cancelable);
        // One flag covers both back-key and outside-touch cancelling; neither calls the callback.
        setCanceledOnTouchOutside(builder.cancelable);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback sees a closed
                // dialog.
                dismiss();
                if (builder.callback != null) {
                    builder.callback.cancel(null);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 while nothing is checked.
                int checked = reasonGroup.getCheckedRadioButtonId();
                if (checked <= 0) {
                    ToastUtils.showToast(getContext(), "请选择原因");
                    return;
                }
                dismiss();
                if (builder.callback != null) {
                    // Example: with reasons ["A", "B", "C"] and the second button checked, the id
                    // is 2, so ok receives reasons.get(1), which is "B". The list is read at this
                    // point, so it must still hold that entry.
                    builder.callback.ok(builder.reasons.get(checked - 1));
                }
            }
        });
    }

    /**
     * Lets a caller reach the picture adapter of a dialog that is already shown.
     */
    public PingZhengImgeAdapter getImageAdapter() {
        return imageAdapter;
    }

    /**
     * Receives picture events with the adapter's position; type is passed on from the adapter
     * unchanged.
     */
    public interface ImageListener {
        void onImageClick(int position, View view, int type);

        void onImageRemoved(int position);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * The defaults are empty lists, so a dialog built without setReasons or setImages has no
         * reasons and no pictures.
         */
        private List<String> reasons = new ArrayList<String>();
        private List<String> images = new ArrayList<String>();
        private boolean imageVisible = true;
        private boolean cancelable = true;
        private ImageListener imageListener;
        private ConfirmDialog.DialogCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The list is stored as given, not copied, and the confirm button indexes into it later.
         */
        public Builder setReasons(List<String> reasons) {
            this.reasons = reasons;
            return this;
        }

        public Builder setImages(List<String> images) {
            this.images = images;
            return this;
        }

        public Builder setImageVisible(boolean visible) {
            this.imageVisible = visible;
            return this;
        }

        public Builder setShowVoucher(boolean visible) {
            return setImageVisible(visible);
        }

        public Builder setImageListener(ImageListener imageListener) {
            this.imageListener = imageListener;
            return this;
        }

        public Builder setListener(ImageListener imageListener) {
            return setImageListener(imageListener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCallback(ConfirmDialog.DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call constructs and shows a new dialog from the current settings.
         */
        public VoucherDialog build() {
            VoucherDialog dialog = new VoucherDialog(this);
            dialog.show();
            return dialog;
        }

        public VoucherDialog show() {
            return build();
        }
    }
}
