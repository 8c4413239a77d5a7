/*
 * Extends Base with one mutable string payload, read and written through its accessor pair.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;

/**
 * data 为字符串的返回结果（如金额、数量、token）。
 */
public class BaseResult extends Base {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
