package io.dcloud.H53DA2BA2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * Item for a multi-type list, implementing the adapter library's MultiItemEntity so that a
 * multi-item adapter can pick a layout from getItemType.
 */
public class HomeItemBean implements Serializable, MultiItemEntity {

    private int itemType;
    /**
     * logo is an int and spanSize also defaults to 0 until their setters are called.
     */
    private int logo;
    private int spanSize;
    private String title;
    private String subtitle;

    /**
     * itemType is fixed at construction and has no setter; title, subtitle, logo and spanSize are
     * set afterwards.
     */
    public HomeItemBean(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public int getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
