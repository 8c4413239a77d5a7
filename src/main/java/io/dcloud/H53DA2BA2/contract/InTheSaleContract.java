package io.dcloud.H53DA2BA2.contract;

import io.dcloud.H53DA2BA2.bean.GetInTheSaleResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class InTheSaleContract {
    /**
     * The Base result also carries msg. The on-sale list arrives through the GetInTheSaleResult
     * overload.
     */
    public interface Callback extends ResultCallback{
        void onResult(Base result, int flag,String msg);
        /*获取在售商品列表接口回调*/
        void onResult(GetInTheSaleResult result, int flag);
    }
}
