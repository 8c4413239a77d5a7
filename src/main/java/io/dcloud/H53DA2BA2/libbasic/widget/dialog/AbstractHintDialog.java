/*
 * Base for hint dialogs built on BaseDialog: the layout id comes from a subclass hook, and window
 * setup runs in a fixed order. Views are bound first, then subclasses fill the views, attach
 * listeners, finish setup and finally receive the window itself. A nested listener type carries
 * confirm and cancel results, and a static adapter lets DialogCallback users plug into it.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.dcloud.H53DA2BA2.libbasic.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseDialog;

/**
 * Description:弹窗抽象类
 */

public abstract class AbstractHintDialog<T> extends BaseDialog {
    /**
     * Holds the ButterKnife binding made in initWindow, so the bound views can later be released
     * through it.
     */
    protected Unbinder unbinder;


    @Override
    protected int getLayoutId() {
        // BaseDialog asks for its layout here; the hook's default of 0 names no layout, so
        // subclasses override initScreenMetrics.
        return initScreenMetrics();
    }

    @Override
    protected void initWindow(Window window) {
        window.setWindowAnimations(R.style.Basic_default_dialog_animate);
        // Binding must come before setupViews and bindListeners, because those hooks read the
        // bound view fields.
        unbinder = ButterKnife.bind(this);
        setupViews();
        bindListeners();
        onAfterInit();
        onWindowCreated(window);
    }

    /**
     * For dialogs that set themselves up later: called last from initWindow with the window.
     */
    protected void onWindowCreated(Window window) {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    @Override
    protected int getDialogWidth() {
        // Division happens before multiplication, so the remainder is dropped: a 1085-pixel screen
        // gives 108 * 8 = 864.
        return screenWidth / 10 * 8;
    }

    @Override
    protected float getAlpha() {
        return 1;
    }

    /**
     * 返回布局ID
     */
    protected int initScreenMetrics() {
        return 0;
    }

    /**
     * 初始化视图
     */
    protected void setupViews() {
    }

    /**
     * 绑定监听
     */
    protected void bindListeners() {
    }

    /**
     * 所有都初始化完调用的方法
     */
    protected void onAfterInit() {

    }

    /**
     * 确定/取消按钮回调
     */
    public interface ConfirmListener<T> {

        void onConfirm(T data);
        void onCancel(T data);
    }

    /**
     * For builders that take the screens' DialogCallback: confirm and cancel reach ok and cancel.
     */
    protected static ConfirmListener<Object> toConfirmListener(final ConfirmDialog.DialogCallback callback) {
        return new ConfirmListener<Object>() {
            @Override
            public void onConfirm(Object data) {
                callback.ok(data);
            }

            @Override
            public void onCancel(Object data) {
                callback.cancel(data);
            }
        };
    }

    public AbstractHintDialog(Context context) {
        super(context);
    }
}
