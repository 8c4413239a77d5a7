/*
 * Turns view events into RxJava streams via RxBinding and reacts to them: clicks are throttled
 * before a callback runs, and text changes switch a button's background between two drawables.
 * Each method subscribes as soon as it is called and does not return the subscription.
 */
package app.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.dcloud.H53DA2BA2.libbasic.R;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/***
 * 基于Rx去形成自定义Bindings
 */
public class ViewBindings {

    /**
     * 防连击
     */
    public static void debounceClicks(View view, final ConfirmAction confirmAction) {
        // throttleFirst lets the first click through and then drops clicks for two seconds, so
        // taps at 0 s, 1 s and 2.5 s give callbacks at 0 s and 2.5 s.
        RxView.clicks(view)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A null action still consumes the throttled clicks but does nothing with
                        // them.
                        if (confirmAction != null) confirmAction.onConfirm();
                    }
                });
    }

    /****************************************************************************************
     * 非精确防连击事件
     ***************************************************************************************/
    public static void debounceClicksForView(View view, final ClickListener clickListener) {
        RxView.clicks(view)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Passes the view from the method argument, not the emitted click event.
                        if (clickListener != null) clickListener.onBtnClicks(view);
                    }
                });
    }

    /**
     * 当两个 EditText 都非空时启用按钮
     */
    public static void enableWhenBothFilled(EditText editText1, EditText editText2, final Button btn) {
        // combineLatest emits only after both fields have emitted, then again on every change to
        // either field, pairing it with the other field's latest text.
        Observable.combineLatest(
                RxTextView.textChanges(editText1),
                RxTextView.textChanges(editText2),
                new BiFunction<CharSequence, CharSequence, Boolean>() {

                    public Boolean bothNotEmpty(CharSequence i1, CharSequence i2) throws Exception {
                        // Text made only of spaces counts as filled, because isEmpty checks only
                        // for null or zero length.
                        return !TextUtils.isEmpty(i1) && !TextUtils.isEmpty(i2);
                    }

                    @Override
                    public Boolean apply(CharSequence i1, CharSequence i2) throws Exception {
                        return bothNotEmpty(i1, i2);
                    }

                }
        ).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The raw Consumer receives Object, so the Boolean from the combiner is cast back
                // here.
                EnableBypassCharSequence(((Boolean)o).booleanValue());
            }

            public void EnableBypassCharSequence(Boolean canEnable) throws Exception {
                btn.setEnabled(canEnable);
                // Enabled uses the fc5e2d shape and disabled uses the white one, the same pairing
                // that bindEmptyState uses.
                btn.setBackgroundResource(canEnable ? R.drawable.basic_shape_fc5e2d_radius3 : R.drawable.basic_shape_fffffff_radius3);
            }
        });
    }

    /**
     * 根据输入是否为空切换按钮背景，并回调输入的文字
     */
    public static void bindEmptyState(EditText editText, final Button btn, final TextConsumer textConsumer) {
        RxTextView.textChanges(editText)
                .subscribe(new Consumer() {

                    public void updateState(CharSequence s) throws Exception {
                        boolean isEmpty = TextUtils.isEmpty(s);
                        // Empty text selects the white background and any other text the fc5e2d
                        // one, but unlike enableWhenBothFilled the enabled flag is never changed.
                        btn.setBackgroundResource(isEmpty ? R.drawable.basic_shape_fffffff_radius3 : R.drawable.basic_shape_fc5e2d_radius3);
                        // The callback receives every text change, empty text included.
                        if (textConsumer != null) textConsumer.onTextChanged(s);
                    }

                    @Override
                    public void accept(Object o) throws Exception {
                        updateState((CharSequence) o);
                    }
                });
    }

    // 确认回调
    public interface ConfirmAction { void onConfirm(); }

    public interface TextConsumer{ void onTextChanged(CharSequence s); }

    public interface ClickListener{ void onBtnClicks(View view); }
}
