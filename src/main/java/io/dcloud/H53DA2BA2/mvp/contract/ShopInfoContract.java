/*
 * Declares the callback for shop information and user information results, each passed with an int
 * flag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class ShopInfoContract {
    public interface Callback extends ResultCallback{
        void onResult(ShopInfoResult result, int flag);
        void onResult(UserInfoResult result, int flag);
    }
}
