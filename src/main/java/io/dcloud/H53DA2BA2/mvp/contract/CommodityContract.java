/*
 * Collects many commodity callbacks into one interface in which every method has an empty default
 * body, so an implementer overrides only those it uses. Several methods share a signature; for
 * example, onCommodityResult, onCommodityListResult, showCommodities and showCommodityList all
 * take a CommodityResult and an int. They are distinct methods, so a call reaches an
 * implementation only when it is overridden under that exact name.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityResult;

public class CommodityContract {
    public interface View2 {
        default void onBaseResult(BaseResult baseResult, int request) {}
        default void onCommodityResult(CommodityResult commodityResult, int request) {}
        default void onLoadFailed(int requestCode) {}
        /**
         * Unlike the other error callbacks, this one also carries the BaseResult.
         */
        default void onBaseError(BaseResult baseResult, int requestCode) {}
        default void onCommodityListResult(CommodityResult result, int requestType) {}
        default void onShelfResult(BaseResult baseResult, int requestType) {}
        default void onSetTopResult(BaseResult baseResult, int requestType) {}
        default void onRequestFailed(int requestType) {}
        default void showCommodities(CommodityResult result, int requestType) {}
        default void showOperationResult(BaseResult result, int requestType) {}
        default void showTopResult(BaseResult result, int requestType) {}
        default void showCommodityList(CommodityResult response, int requestCode) {}
        default void onDelistResult(BaseResult result, int requestCode) {}
        default void onTopResult(BaseResult result, int requestCode) {}
        default void onRequestError(int requestCode) {}
        default void showResult(BaseResult result, int apiId) {}
        default void showError(BaseResult resultData, int apiId) {}
        default void showFailure(int apiId) {}
    }
}
