/*
 * Builds an upload request whose url carries the user name as a query pair; execute sends params
 * and files through HttpExecutor.executeUpload.
 */
package io.dcloud.H53DA2BA2.libbasic.network.request;

import com.yanzhenjie.nohttp.RequestMethod;

import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.LogUtils;
import io.reactivex.Observable;

public class UploadRequest extends BaseRequest<UploadRequest> {

    public <T> UploadRequest(String url, T map) {
        this.url = url;
        // Any map that is not an UploadingPictures throws ClassCastException here.
        UploadingPictures pictures = (UploadingPictures) map;
        // The name is appended unencoded; for example, key uid and name ab give url?uid=ab.
        this.url = DataUtil.concat(url, "?", pictures.getUserNameKey(), "=", pictures.getUserName());
        LogUtils.logObject(this.url);
    }

    public <T> Observable<T> execute(Class<T> clazz) {
        setMethod(RequestMethod.POST);
        return HttpExecutor.executeUpload(this, clazz);
    }
}
