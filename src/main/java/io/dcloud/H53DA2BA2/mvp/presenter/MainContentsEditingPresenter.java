/*
 * Uploads one picture for the main-contents editor: buildUpload wraps a user name and file in an
 * UploadingPictures, and upload sends it to PictureUploadApi through subscribe. The observer
 * returns the result with the caller's requestType and uri, runs handleState only for requestType
 * 1, and calls onLoadFailed(1) after the base handling when the upload fails.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.MainContentsEditingContract;
import io.dcloud.H53DA2BA2.mvp.api.PictureUploadApi;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

public class MainContentsEditingPresenter extends BasePresenter<MainContentsEditingContract.MainContentsEditingView> {

    private final PictureUploadApi model;

    public MainContentsEditingPresenter() {
        model = new PictureUploadApi();
    }

    /**
     * 上传图片
     *
     * @param uploadingPictures 图片
     * @param uri               回调时原样返回
     * @param requestType       请求类型，为 1 时处理响应状态
     */
    public void upload(UploadingPictures uploadingPictures, final String uri, final int requestType) {
        // uri never reaches the request; the observer holds it and passes it back in
        // onImageUploaded.
        subscribe(model.uploadFile(uploadingPictures), new ResponseObserver<XQUploadImg>(this, requestType) {
            @Override
            public void onSuccess(XQUploadImg xqUploadImg) {
                view.onImageUploaded(xqUploadImg, requestType, uri);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // Base response handling runs first, then handleState, but only when requestType
                // is 1. A call with 2 skips the state handling.
                super.onResponse(responseModel);
                if (1 == requestType) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed upload also sends onLoadFailed(1) to the view.
                view.onLoadFailed(1);
            }
        });
    }

    /**
     * 构建上传图片请求参数
     *
     * @param userName   上传人姓名
     * @param uploadFile 图片file
     */
    public UploadingPictures buildUpload(String userName, UploadFile uploadFile) {
        // No validation is done, so null arguments are stored as given.
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(uploadFile);
        return uploadingPictures;
    }

}
