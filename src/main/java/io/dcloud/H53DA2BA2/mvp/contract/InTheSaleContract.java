/*
 * Declares callbacks for the on-sale goods list and its shelf operations. Callback extends
 * ResultCallback and picks an overload by result type. SharedCallback gives all six view methods a
 * no-op default. View2 and InTheSaleView each redeclare three of them without a body, which makes
 * those three abstract again, so an implementer of one view must supply exactly its three.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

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

    /**
     * Callbacks of InTheSalePresenter, shared by its screens; each screen overrides those it handles.
     */
    public interface SharedCallback {
        default void showSaleList(GetInTheSaleResult result, int code) {}
        default void onShelfUpdated(Base result, int code, String state) {}
        default void onRequestFailed(int code) {}
        /**
         * These three match the three above in shape but not in name. A class implementing both
         * View2 and InTheSaleView must define all six.
         */
        default void showList(GetInTheSaleResult result, int tag) {}
        default void onOperationResult(Base base, int tag, String type0) {}
        default void onLoadFailed(int tag) {}
    }

    public interface View2 extends SharedCallback {
        void showSaleList(GetInTheSaleResult result, int code);
        void onShelfUpdated(Base result, int code, String state);
        void onRequestFailed(int code);
    }

    public interface InTheSaleView extends SharedCallback {
        void showList(GetInTheSaleResult result, int tag);
        void onOperationResult(Base base, int tag, String type0);
        void onLoadFailed(int tag);
    }
}
