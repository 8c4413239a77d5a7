/*
 * Holds one first-level category: its path, id, seq, level and name as text, plus a list of
 * CategoryTheSeconds entries beneath it. It extends RSList typed with itself and is Serializable,
 * so every object it reaches, including each CategoryTheSeconds, must be Serializable too.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

import java.io.Serializable;
import java.util.List;

public class CSGoodsCategoryRs extends RSList<CSGoodsCategoryRs> implements Serializable {
    private String theFirstPath;

    public String getTheFirstPath() {
        return theFirstPath;
    }

    public void setTheFirstPath(String theFirstPath) {
        this.theFirstPath = theFirstPath;
    }
    private String theFirstId;

    public String getTheFirstId() {
        return theFirstId;
    }

    public void setTheFirstId(String theFirstId) {
        this.theFirstId = theFirstId;
    }
    private String theFirstSeq;

    public String getTheFirstSeq() {
        return theFirstSeq;
    }

    public void setTheFirstSeq(String theFirstSeq) {
        this.theFirstSeq = theFirstSeq;
    }

    private String theFirstGclevel;//等级

    public String getTheFirstGclevel() {
        return theFirstGclevel;
    }

    public void setTheFirstGclevel(String theFirstGclevel) {
        this.theFirstGclevel = theFirstGclevel;
    }
    private String theFirstName;//名字

    public String getTheFirstName() {
        return theFirstName;
    }

    public void setTheFirstName(String theFirstName) {
        this.theFirstName = theFirstName;
    }
    /**
     * Stays null until setTheSeconds is called, so readers must check before iterating; the getter
     * returns the stored list itself, so changes made through it show up here.
     */
    private List<CategoryTheSeconds> theSeconds;

    public List<CategoryTheSeconds> getTheSeconds() {
        return theSeconds;
    }

    public void setTheSeconds(List<CategoryTheSeconds> theSeconds) {
        this.theSeconds = theSeconds;
    }
}
