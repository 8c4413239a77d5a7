/*
 * Callbacks for registration: the registration result, the result of sending a validation code, a
 * shop list, and a hide-loading signal, all keyed by request type.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopNameInfo;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class RegistContract {
    public interface RegistView {
        void hideLoading(int requestType);
        void onRegistResult(Base result, int requestType);
        void onValidateCodeSent(BaseResult result, int requestType);
        void onShopListLoaded(ShopNameInfo shopNameInfo, int requestType);
    }
}
