/*
 * Goods detail object, declared as an RSBase of its own class, with both setters and getters so it
 * can be read from a response and edited before reuse. It holds details text and image, class id
 * and name, main and small pictures, goods name, id, specs and a code.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class QueryGoodsDetailsRs extends RSBase<QueryGoodsDetailsRs> {

    /**
     * Every field is a string; nothing here parses, checks or trims any of them.
     */
    private String details;
    private String detailsImg;
    private String goodsClassId;
    private String goodsMainPic;
    /**
     * Small pictures are packed into one string, so any splitting into separate images is left to
     * the caller.
     */
    private String goodsSmallPics;
    private String goodsName;
    private String id;
    private String goodsClassName;
    /**
     * Specs are one string too; their inner format is whatever the caller puts in.
     */
    private String goodsSpecs;
    private String gsCode;

    /**
     * Each setter stores its argument as given, null included.
     */
    public void setDetails(String details) {
        this.details = details;
    }

    public void setDetailsImg(String detailsImg) {
        this.detailsImg = detailsImg;
    }

    public void setGoodsClassId(String goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    public void setGoodsMainPic(String goodsMainPic) {
        this.goodsMainPic = goodsMainPic;
    }

    public void setGoodsSmallPics(String goodsSmallPics) {
        this.goodsSmallPics = goodsSmallPics;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGoodsClassName(String goodsClassName) {
        this.goodsClassName = goodsClassName;
    }

    public void setGoodsSpecs(String goodsSpecs) {
        this.goodsSpecs = goodsSpecs;
    }

    public String getGoodsSmallPics() {
        return goodsSmallPics;
    }

    public String getId() {
        return id;
    }

    public String getGsCode() {
        return gsCode;
    }

    /**
     * gsCode has both a getter and a setter, so it can be read and changed like the other fields.
     */
    public void setGsCode(String gsCode) {
        this.gsCode = gsCode;
    }

    public String getGoodsClassName() {
        return goodsClassName;
    }

    public String getDetailsImg() {
        return detailsImg;
    }

    public String getGoodsClassId() {
        return goodsClassId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getDetails() {
        return details;
    }

    public String getGoodsSpecs() {
        return goodsSpecs;
    }
}
