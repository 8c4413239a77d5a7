/*
 * Base RxJava observer for http calls. It reports each stage through the onResponse hook: 开始 at
 * construction, then 成功, 失败 or 结束. For type 3 it shows the presenter's loading dialog and hides it
 * again on error or completion. It turns errors into toasts and adds its subscription to the
 * presenter's disposables so the presenter can dispose it.
 */
package io.dcloud.H53DA2BA2.libbasic.network;

import com.google.gson.JsonSyntaxException;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;

import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.LoadingController;
import io.reactivex.Observer;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;

/**
 * 配合RxJava处理http请求的观察者
 */
public abstract class ResponseObserver<T> implements Observer<T> {


    private boolean showDialog;   //是否显示对话框

    private LoadingController dialog;     //通用对话框

    private BasePresenter view;   //当前P层

   /**
    * 根据type区分是否显示加载对话框
    * type为3时显示，其余不显示
    */
    public ResponseObserver(BasePresenter view,int type) {
        this.view = view;
        // view must not be null, because its loadingDialog is read here.
        this.dialog = view.loadingDialog;
        onResponse(new ResponseModel(ResponseEnum.开始));
        // Any type other than 1, 2 or 3 also leaves showDialog false, its default.
        if (type == 1){
            showDialog = false;
        }
        if (type == 2){
            showDialog = false;
        }
        if (type == 3){
            showDialog = true;
        }
        if (showDialog && dialog != null){
            dialog.show();
        }
    }

    public abstract void onSuccess(T t);

    /**
     * 若RxJava抛出异常，则这个方法会被调用
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        // The checks run in order and the first match picks the toast; an unmatched error shows
        // its own message.
        if (e instanceof JsonSyntaxException) {
            ToastUtils.showToast(view.context,"数据解析异常");
        } else if (e instanceof UnsupportedEncodingException) {
            ToastUtils.showToast(view.context,"服务返回不支持的编码格式");
        } else if (e instanceof TimeoutError) {
            //请求超时
            ToastUtils.showToast(view.context,"服务器请求超时，请稍后重试！");
        } else if (e instanceof NetworkError || e instanceof ConnectException) {
            //网络不好
            ToastUtils.showToast(view.context,"网络链接异常...");
        } else {
            //其他错误
            ToastUtils.showToast(view.context,e.getMessage());
        }
        onResponse(new ResponseModel(ResponseEnum.失败,e));
        if (showDialog && dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onComplete() {
        // RxJava delivers onError or onComplete but not both, so the dialog is dismissed once per
        // request.
        onResponse(new ResponseModel(ResponseEnum.结束));
        if (showDialog && dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onNext(T t) {
        // The shared handler runs first, so a login-expired dialog can appear while onSuccess
        // still receives the same value.
        ResponseHandlerHolder.getHandler().handle(view.context, t);
        onResponse(new ResponseModel(ResponseEnum.成功));
        onSuccess(t);
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        if (view != null){
            view.disposables.add(d);  //将订阅保存到P层
        }
    }

    /**
     * Does nothing by default; override it to follow the request stages.
     */
    public void onResponse(ResponseModel response) {
    }
}
