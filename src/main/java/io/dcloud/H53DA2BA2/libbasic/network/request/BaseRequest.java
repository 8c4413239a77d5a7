/*
 * Shared state and fluent setters for every request type. T is the subclass, so each setter casts
 * this and returns it to keep the chain typed as that subclass. The constructor fills in a default
 * save directory and a timestamp file name. HttpExecutor reads the protected fields directly when
 * it builds the http call.
 */
package io.dcloud.H53DA2BA2.libbasic.network.request;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有请求的参数都由该实现类设定,
 * 它是子类的通用属性
 */
public abstract class BaseRequest<T extends BaseRequest> {

    protected boolean useJsonBody = false;

    protected String url;   //请求地址
    protected Context context;  //上下文
    protected String body;
    protected Map<Object, Object> params = new HashMap<>();  //请求保存参数
    protected List<UploadFile> uploadFiles = new ArrayList<>();
    /**
     * In milliseconds; executeRequest uses it, while uploads use a fixed timeout instead.
     */
    protected int timeout = 40000;   //请求超时
    protected int retryCount = 1; //请求失败后的重试次数
    /**
     * Passed to the queues as the what id; it is 0 for every request unless changed.
     */
    protected int requestId = 0;
    protected String saveDir;     //保存下载的目录
    protected String fileName;      //下载文件重命名
    protected boolean rangeEnabled = false;//是否支持断点续传，默认关闭。
    protected boolean breakpointEnabled = true;
    protected RequestMethod method = RequestMethod.POST;
    protected boolean encodeParams = false;
    protected boolean keepAlive = false;
    protected boolean followRedirect = true;
    protected CacheMode cacheMode = CacheMode.DEFAULT;
    protected boolean verifySsl = true;

    protected Map<Object, Object> extraParams = new HashMap<>();  //请求保存参数

    public BaseRequest() {
        saveDir = FileUtils.getDefaultDir();
        requestId = 0;
        // The current time in milliseconds as text, unless setFileName replaces it.
        fileName = String.valueOf(System.currentTimeMillis());
    }

    public T setSaveDir(String saveDir) {
        this.saveDir = saveDir;
        return (T) this;
    }

    public T setFileName(String fileName) {
        this.fileName = fileName;
        return (T) this;
    }


    public T setMethod(RequestMethod method){
        this.method = method;
        return (T) this;
    }

    public T addFile(UploadFile file) {
        // Entries whose file is null are dropped without notice, so executeUpload only ever sees
        // real files.
        if (file.getFile() != null) {
            uploadFiles.add(file);
        }
        return (T) this;
    }

    public T addParams(Map<Object,Object> params) {
        // Keys already present are overwritten by the new values.
        this.params.putAll(params);
        return (T) this;
    }
}
