/*
 * A response listing uploaded images; each list item is this same type, carrying picUrl and id.
 */
package io.dcloud.H53DA2BA2.libbasic.bean;

public class UploadImgList extends RSList<UploadImgList> {

    private String picUrl;
    private String id;

    public String getPicUrl() {
        return picUrl;
    }

    public String getId() {
        return id;
    }
}
