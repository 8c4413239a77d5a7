/*
 * Groups four text values for one goods entry (good_title, good_img, kun_cun, jiage) that the sole
 * constructor fills in one step; setters can replace each value afterwards.
 */
package io.dcloud.H53DA2BA2.bean;

public class ChooseCommodity {
    private String good_title;
    private String good_img;

    public String getGood_title() {
        return good_title;
    }

    public void setGood_title(String good_title) {
        this.good_title = good_title;
    }

    public String getGood_img() {
        return good_img;
    }

    public void setGood_img(String good_img) {
        this.good_img = good_img;
    }

    public String getKun_cun() {
        return kun_cun;
    }

    public void setKun_cun(String kun_cun) {
        this.kun_cun = kun_cun;
    }

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    private String kun_cun;
    private String jiage;

    /**
     * With no no-argument constructor declared, every instance is made here; nulls are stored
     * without any check.
     */
    public ChooseCommodity(String good_title, String good_img, String kun_cun, String jiage) {
        this.good_title = good_title;
        this.good_img = good_img;
        this.kun_cun = kun_cun;
        this.jiage = jiage;

    }
}
