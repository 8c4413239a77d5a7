/*
 * Twelve callbacks for a goods list screen, all with empty defaults: list loading, off-shelf,
 * set-top, restock and shelf results, plus success, failure, error and completion signals. An
 * implementer overrides only what it handles, and calls to the rest do nothing. Two take
 * ListVipGoodsResult and several take BaseResult with an int, yet each is a separate method, so
 * overriding one never covers another.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ListVipGoodsResult;

public class VipSetMealContract {
    public interface VipSetMealView {
        default void onGoodsListResult(ListVipGoodsResult result, int type) {}
        default void onOffShelfResult(BaseResult result, int type) {}
        default void onSetTopResult(BaseResult result, int type) {}
        default void onReplenishStockResult(BaseResult result, int type) {}
        default void onRequestFailed(int error) {}
        default void onVipGoodsLoaded(ListVipGoodsResult listVipGoodsResult, int requestCode) {}
        default void onResultSuccess(BaseResult baseResult, int requestCode) {}
        default void onResultFailure(BaseResult baseResult, int requestCode) {}
        default void onResultError(BaseResult baseResult, int requestCode) {}
        default void onRequestError(int requestCode) {}
        default void onShelfResult(BaseResult rsBase, int num) {}
        default void onRequestComplete(int num) {}
    }
}
