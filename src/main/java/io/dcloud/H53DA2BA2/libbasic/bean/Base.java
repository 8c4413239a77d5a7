/*
 * Carries the code and message shared by every response. isSuccess compares code with the text
 * "200", so a null code or a numeric-looking "0200" both give false.
 */
package io.dcloud.H53DA2BA2.libbasic.bean;

import java.io.Serializable;

/**
 * 接口返回的公共部分：code 与 message。code 为 "200" 时请求成功。
 */
public class Base implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
