/*
 * Builds a GET url in one of two ways: as a query taken from a JsonRequestBean, or as one extra
 * path segment. execute then appends params and hands the request to HttpExecutor.
 */
package io.dcloud.H53DA2BA2.libbasic.network.request;

import android.content.ContentValues;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;

import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.LogUtils;
import io.reactivex.Observable;

public class GetRequest extends BaseRequest<GetRequest> {

    /**
     * A map that is not a JsonRequestBean leaves the url unchanged.
     */
    public <T> GetRequest(String url, T map) {
        this.url = url;
        String jsonBody = "";
        if (map instanceof JsonRequestBean){
            JsonRequestBean jsonRequestBean = (JsonRequestBean)map;
            for (ContentValues contentValues: jsonRequestBean.params) {
                for (String keys:contentValues.keySet()){
                    // Values added unencoded (JSON text of lists) get their characters illegal in a query encoded.
                    String value = android.net.Uri.encode(contentValues.getAsString(keys), "%+:/,;@?");
                    // The first pair gets ? and each later pair gets &; for example a=1 then b=x y
                    // gives ?a=1&b=x%20y.
                    jsonBody = DataUtil.concat(jsonBody,TextUtils.isEmpty(jsonBody)?"?":"&",keys,"=",value);
                }
            }
            body = "";
        }
        this.url = DataUtil.concat(url, jsonBody);
        LogUtils.logObject(DataUtil.concat(url, jsonBody));
    }

    public <T> GetRequest(String url, String get) {
        this.url = url;
        body = "";
        // For example, url .../order with get 12 becomes .../order/12.
        this.url = DataUtil.concat(url, "/", get);
        LogUtils.logObject(DataUtil.concat(new Object[]{url}));
    }

    public <T> Observable<T> execute(Class<T> clazz) {
        // Forced to GET, so executeRequest sends no body.
        setMethod(RequestMethod.GET);
        this.url = DataUtil.appendParams(url, params);
        return HttpExecutor.executeRequest(this, clazz);
    }
}
