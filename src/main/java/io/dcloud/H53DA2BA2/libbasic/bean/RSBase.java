/*
 * Adds one typed data object to the code and message inherited from Base.
 */
package io.dcloud.H53DA2BA2.libbasic.bean;

/**
 * 返回单个对象的结果，对象在 data 中。
 */
public class RSBase<T> extends Base {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
