/*
 * Holds one page of results: the items of the current page, and the total across all pages, which
 * can be larger than list's size.
 */
package io.dcloud.H53DA2BA2.libbasic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页返回的数据：当前页的 list 与总条数 total。
 */
public class RSNewList<T> implements Serializable {

    private List<T> list;
    /**
     * Stays 0 when never set.
     */
    private int total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
