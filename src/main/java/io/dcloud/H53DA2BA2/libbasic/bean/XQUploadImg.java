/*
 * A response whose data is one uploaded image, typed as this class, with full and small picture
 * URLs and an id.
 */
package io.dcloud.H53DA2BA2.libbasic.bean;

public class XQUploadImg extends RSBase<XQUploadImg> {

    private String picUrl;
    private String smallPicUrl;
    private String id;

    public String getPicUrl() {
        return picUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public String getId() {
        return id;
    }
}
