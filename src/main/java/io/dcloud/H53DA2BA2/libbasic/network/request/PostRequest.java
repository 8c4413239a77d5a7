/*
 * Builds a POST request whose data goes either into the url query or into a JSON body, and sends
 * it through HttpExecutor.executeRequest.
 */
package io.dcloud.H53DA2BA2.libbasic.network.request;

import android.content.ContentValues;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;

import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.LogUtils;
import io.reactivex.Observable;

public class PostRequest extends BaseRequest<PostRequest> {

    /**
     * Chosen whenever the argument's static type is not JsonRequestBean, as in
     * RequestFactory.postParams. Bean values become query pairs as in GetRequest, and the body is
     * empty.
     */
    public <T> PostRequest(String url, T map) {
        String jsonBody = "";
        if (map instanceof JsonRequestBean){
            JsonRequestBean jsonRequestBean = (JsonRequestBean)map;
            for (ContentValues contentValues: jsonRequestBean.params) {
                for (String keys:contentValues.keySet()){
                    // Values added unencoded (addPostParams) get their characters illegal in a query encoded.
                    String value = android.net.Uri.encode(contentValues.getAsString(keys), "%+:/,;@?");
                    jsonBody = DataUtil.concat(jsonBody,TextUtils.isEmpty(jsonBody)?"?":"&",keys,"=",value);

                }
            }
            body = "";
        }
        this.url = DataUtil.concat(url, jsonBody);
        LogUtils.logObject(DataUtil.concat(url, jsonBody));
    }

    public <T> PostRequest(String url, JsonRequestBean jsonInfo) {
        this.url = url;
        // The bean's JSON text becomes the whole request body.
        body = jsonInfo.toJson();
    }

    public <T> Observable<T> execute(Class<T> clazz) {
        // params reach the server only here, as a JSON body that replaces the one from the
        // constructor; executeRequest does not read params itself.
        if (encodeParams) {
            body = DataUtil.buildParamJson(params);
        }
        setMethod(RequestMethod.POST);
        return HttpExecutor.executeRequest(this, clazz);
    }
}
