package io.dcloud.H53DA2BA2.libbasic.base;

import android.app.Activity;
import android.content.Context;

import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.LoadingController;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.LoadingDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.i;
import io.reactivex.m;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * Holds a view and a context between attach and detach.
 */
public class BasePresenter<V> {

    private WeakReference<V> viewRef;

    public V view;

    public Context context;

    public io.reactivex.a.a_2 disposables;

    public LoadingController loadingDialog;

    public void attach(V view , Context context) {
        viewRef = new WeakReference<V>(view);
        this.view = viewRef.get();
        this.context = context;
        disposables = new io.reactivex.a.a_2();

        // The loading dialog is shown as soon as the presenter attaches.
        loadingDialog = new LoadingDialog();
        loadingDialog.showIn(context);
    }

    public void detach(){

        // Dismissed only while showing. detach expects an earlier attach.
        if (loadingDialog!=null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if(disposables !=null){
            disposables.b();
            disposables.dispose();
        }

        viewRef.clear();
        viewRef = null;

        view = null;
    }

    public <T> void subscribe(i<T> observable , m<T> subscriber){
        observable.b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .c(subscriber);
    }

    protected void handleState(ResponseModel result){
        // Only Activity contexts are forwarded, and they must be a BaseActivity.
        if(context!=null && context instanceof Activity){
            ((BaseActivity)context).handleState(result);
        }
    }

}
