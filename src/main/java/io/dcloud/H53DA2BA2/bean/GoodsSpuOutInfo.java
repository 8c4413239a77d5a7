package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * SPU data with an id, a list of specs and a description. The two nested classes hold a spec id,
 * and a description's id, content and owning spuId.
 */
public class GoodsSpuOutInfo implements Serializable {

    private List<GoodsSpuOutInfo.GoodsSpecs> goodsSpecs;
    private String id;
    private GoodsSpuOutInfo.GoodsSpuDesc goodsSpuDesc;

    public List<GoodsSpuOutInfo.GoodsSpecs> getGoodsSpecs() {
        return goodsSpecs;
    }

    public String getId() {
        return id;
    }

    public GoodsSpuOutInfo.GoodsSpuDesc getGoodsSpuDesc() {
        return goodsSpuDesc;
    }

    /**
     * Only an id per spec; no name or value is carried.
     */
    public static class GoodsSpecs implements Serializable {

        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * spuId is kept separately from the outer id, and nothing here checks that they agree.
     */
    public static class GoodsSpuDesc implements Serializable {

        private String id;
        private String content;
        private String spuId;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getSpuId() {
            return spuId;
        }
    }
}
