package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.content.Context;
import android.view.Window;

import butterknife.Unbinder;

import io.dcloud.H53DA2BA2.libbasic.base.BaseDialog;

/**
 * Base of the confirm-style dialogs: the window is handed to setupWindow, where a subclass binds
 * its views and later runs initData, initListeners and finishInit. DialogCallback carries the
 * confirm and cancel answers to the screen.
 */
public abstract class ConfirmDialog extends BaseDialog {

    protected Unbinder unbinder;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void initWindow(Window window) {
        setupWindow(window);
    }

    protected void setupWindow(Window window) {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void finishInit() {
    }

    public interface DialogCallback {

        void ok(Object data);

        void cancel(Object data);
    }
}
