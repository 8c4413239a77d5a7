/*
 * Creates a set meal and uploads its pictures through AddSetMealApi. addSetMeal takes the raw JSON
 * string and converts it itself, while the two upload methods take parts prepared by the builders
 * below. Each success reaches one view callback with the caller's type. No method overrides
 * onError, so failures get only ResponseObserver's default handling.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AddSetMealApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.AddSetMealContract;
import java.util.List;

/**
 * Requests of WanDaVipAddSetMealActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AddSetMealPresenter extends BasePresenter<AddSetMealContract.AddSetMealView> {

    private final AddSetMealApi model;

    public AddSetMealPresenter() {
        model = new AddSetMealApi();
    }

    //添加设置套餐
    public void addSetMeal(String json, final int type) {
        // The JSON is converted before subscribe is called, so a conversion failure would surface
        // in the caller, not in the observer.
        subscribe(model.addSetMeal(RequestBodies.fromJson(json)), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onAddSetMealResult(result, type);
            }
        });
    }

    //单个文件上传
    public void uploadImg(UploadingPictures uploadingPictures, final String tag, final int type) {
        subscribe(model.uploadImg(uploadingPictures), new ResponseObserver<XQUploadImg>(this, type) {
            @Override
            public void onSuccess(XQUploadImg result) {
                view.onUploadImgResult(result, type, tag);
            }
        });
    }

    //多文件上传
    public void uploadImgs(List<UploadFile> files, final List<String> picLists, final List<Attachments> attachments, final int type, final int size) {
        subscribe(model.uploadImgs(files), new ResponseObserver<UploadImgList>(this, type) {
            @Override
            public void onSuccess(UploadImgList result) {
                // picLists, attachments and size are not sent; they are passed back unchanged with
                // the upload result.
                view.onUploadImgsResult(result, picLists, attachments, type, size);
            }
        });
    }

    /**
     * Pairs the user name with one file for uploadImg.
     */
    public UploadingPictures buildUploadImgParams(String userName, UploadFile uploadFile) {
        UploadingPictures uploadingPictures = new UploadingPictures();
        uploadingPictures.setUserName(userName);
        uploadingPictures.setUploadFile(uploadFile);
        return uploadingPictures;
    }

    /**
     * Returns the caller's list itself; no copy is made.
     */
    public List<UploadFile> buildUploadImgsParams(List<UploadFile> uploadFiles) {
        return uploadFiles;
    }
}
