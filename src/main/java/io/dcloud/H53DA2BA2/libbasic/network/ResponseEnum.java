package io.dcloud.H53DA2BA2.libbasic.network;

/**
 * 网络请求枚举类
 */
public enum ResponseEnum {
    //开始
    开始(0),
    //成功
    成功(1),
    //失败
    失败(2),
    //结束
    结束(3),
    //空数据
    空数据(3);

    /**
     * 结束 and 空数据 share state 3, so state alone cannot tell them apart.
     */
    public int state;

    ResponseEnum(int state) {
        this.state = state;
    }
}
