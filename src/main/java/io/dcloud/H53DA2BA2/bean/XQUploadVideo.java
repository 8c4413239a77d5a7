/*
 * Read-only pair of a picture URL and a small picture URL.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class XQUploadVideo extends RSBase<XQUploadVideo> {

    private String picUrl;
    private String smallPicUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }
}
