/*
 * Declares the activity callback; deletion uses onResultB because it takes the same BaseResult and
 * int as onResult.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class FreshActivityContract {
    public interface Callback extends ResultCallback {
        /*发布活动 和 修改主页活动 结果回调*/
        void onResult(BaseResult result, int flag);
        /*删除主页活动 结果回调*/
        void onResultB(BaseResult result, int flag);
    }

}
