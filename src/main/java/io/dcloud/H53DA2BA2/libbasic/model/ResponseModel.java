package io.dcloud.H53DA2BA2.libbasic.model;

import io.dcloud.H53DA2BA2.libbasic.network.ResponseEnum;

/**
 * One step of a request (开始, 成功, 失败, 结束) handed to ResponseObserver.onResponse, with the
 * error for 失败.
 */
public class ResponseModel {

    private ResponseEnum state;

    private Throwable exception;

    public ResponseModel(ResponseEnum state) {
        this.state = state;
    }

    public ResponseModel(ResponseEnum state, Throwable exception) {
        this.state = state;
        this.exception = exception;
    }

    public ResponseEnum getState() {
        return state;
    }

    public Throwable getException() {
        return exception;
    }
}
