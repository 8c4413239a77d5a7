/*
 * Holds a view and a context for one span from attach to detach. It runs observables on the io
 * scheduler and delivers their results on the main thread, and it forwards response state to the
 * hosting activity. attach creates the disposables and the loading dialog that detach tears down.
 */
package io.dcloud.H53DA2BA2.libbasic.base;

import android.app.Activity;
import android.content.Context;

import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.LoadingController;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.LoadingDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class BasePresenter<V> {

    private WeakReference<V> viewRef;

    public V view;

    public Context context;

    public CompositeDisposable disposables;

    public LoadingController loadingDialog;

    /**
     * Shows the loading dialog as soon as the presenter is attached.
     */
    public void attach(V view , Context context) {
        viewRef = new WeakReference<V>(view);
        this.view = viewRef.get();
        this.context = context;
        disposables = new CompositeDisposable();

        loadingDialog = new LoadingDialog();
        loadingDialog.showIn(context);
    }

    /**
     * Must follow attach, because viewRef is dereferenced without a null check.
     */
    public void detach(){

        if (loadingDialog!=null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if(disposables !=null){
            // clear disposes the current subscriptions; after dispose, any later add disposes its
            // argument at once.
            disposables.clear();
            disposables.dispose();
        }

        viewRef.clear();
        viewRef = null;

        view = null;
    }

    public <T> void subscribe(Observable<T> observable , Observer<T> subscriber){
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    protected void handleState(ResponseModel result){
        // The Activity must be a BaseActivity, since it is cast to one.
        if(context!=null && context instanceof Activity){
            ((BaseActivity)context).handleState(result);
        }
    }

}
