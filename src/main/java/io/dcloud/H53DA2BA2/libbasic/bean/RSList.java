/*
 * Adds a typed list payload to Base's code and message; data stays null until set.
 */
package io.dcloud.H53DA2BA2.libbasic.bean;

import java.util.List;

/**
 * 返回列表的结果，列表在 data 中。
 */
public class RSList<T> extends Base {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
