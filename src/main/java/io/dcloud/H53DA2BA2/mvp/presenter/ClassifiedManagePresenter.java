/*
 * Loads supermarket goods categories and saves their sort order through ClassifiedManageApi.
 * buildCategoryParams gives an empty bean for the load, and buildSortParams fills theFirstId,
 * sortType and shopId for the save. loadCategories and saveSort send these and report success to
 * onCategoriesLoaded or onSortSaved. Both share onRequestError as their failure callback.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ClassifiedManageApi;
import io.dcloud.H53DA2BA2.mvp.contract.ClassifiedManageContract;

/**
 * Requests of ClassifiedManageActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ClassifiedManagePresenter extends BasePresenter<ClassifiedManageContract.ClassifiedManageView> {

    private final ClassifiedManageApi model;

    public ClassifiedManagePresenter() {
        model = new ClassifiedManageApi();
    }

    //超市查询分类
    public void loadCategories(JsonRequestBean bean, final int type) {
        subscribe(model.loadCategories(bean), new ResponseObserver<CSGoodsCategoryRs>(this, type) {
            @Override
            public void onSuccess(CSGoodsCategoryRs result) {
                view.onCategoriesLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //超市保存排序
    public void saveSort(JsonRequestBean bean, final int type) {
        // Saving replies with a bare Base, so no category list comes back from this request.
        subscribe(model.saveSort(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onSortSaved(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    public JsonRequestBean buildCategoryParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    /**
     * param2 is sent under sortType. For example, buildSortParams("12", "1", "7") gives
     * theFirstId=12, sortType=1 and shopId=7.
     */
    public JsonRequestBean buildSortParams(String theFirstId, String param2, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("theFirstId", theFirstId);
        bean.addParams("sortType", param2);
        bean.addParams("shopId", shopId);
        return bean;
    }
}
