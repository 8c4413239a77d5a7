/*
 * Describes a second-level category with the same five text fields as the first level in
 * CSGoodsCategoryRs (id, name, level, path, seq); it is Serializable so it can travel inside that
 * parent's list.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class CategoryTheSeconds implements Serializable {
    public CategoryTheSeconds() {

    }
    /**
     * Sets only the name; id, level, path and seq stay null until their setters run.
     */
    public CategoryTheSeconds(String theSecondName) {
        this.theSecondName = theSecondName;
    }
    private String theSecondId;

    public String getTheSecondId() {
        return theSecondId;
    }

    public void setTheSecondId(String theSecondId) {
        this.theSecondId = theSecondId;
    }
    private String theSecondName;//名字

    public String getTheSecondName() {
        return theSecondName;
    }

    public void setTheSecondName(String theSecondName) {
        this.theSecondName = theSecondName;
    }
    private String theSecondGclevel;

    public String getTheSecondGclevel() {
        return theSecondGclevel;
    }

    public void setTheSecondGclevel(String theSecondGclevel) {
        this.theSecondGclevel = theSecondGclevel;
    }
    private String theSecondPath;

    public String getTheSecondPath() {
        return theSecondPath;
    }

    public void setTheSecondPath(String theSecondPath) {
        this.theSecondPath = theSecondPath;
    }
    /**
     * seq is text, so a plain String sort is lexical: "10" comes before "9" unless the values are
     * parsed first.
     */
    private String theSecondSeq;

    public String getTheSecondSeq() {
        return theSecondSeq;
    }

    public void setTheSecondSeq(String theSecondSeq) {
        this.theSecondSeq = theSecondSeq;
    }
}
