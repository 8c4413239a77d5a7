package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

/**
 * Read-only rejection record: a result text and a picture reference, both strings.
 */
public class GoodsSkuRejectLog implements Serializable {

    private String rejectResult;
    private String rejectPic;

    public String getRejectResult() {
        return rejectResult;
    }

    public String getRejectPic() {
        return rejectPic;
    }
}
