/*
 * Sends five requests that edit a supermarket's categories through one EditClassifyApi and hands
 * each answer to the view. Each request method subscribes the Api call with a ResponseObserver
 * built from this presenter and the caller's type. Success and failure both pass that same type
 * back to the view. The build methods only put their String arguments into a JsonRequestBean under
 * fixed keys. A caller builds the bean first and then passes it to the matching request method.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.EditClassifyApi;
import io.dcloud.H53DA2BA2.mvp.contract.EditClassifyContract;

/**
 * Requests of EditClassifyActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class EditClassifyPresenter extends BasePresenter<EditClassifyContract.View2> {

    /**
     * The constructor creates this once, and all five request methods share it.
     */
    private final EditClassifyApi model;

    public EditClassifyPresenter() {
        model = new EditClassifyApi();
    }

    //超市移动二级分类
    public void moveSecondCategory(JsonRequestBean bean, final int type) {
        // Success goes to onSecondCategoryMoved. On failure the base onError runs before the
        // view's onError(type). All five requests here use the same onError(type), so type is the
        // only thing that tells the view which request failed.
        subscribe(model.moveSecondCategory(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onSecondCategoryMoved(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(type);
            }
        });
    }

    //超市删除二级分类
    public void deleteSecondCategory(JsonRequestBean bean, final int type) {
        subscribe(model.deleteSecondCategory(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onSecondCategoryDeleted(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(type);
            }
        });
    }

    //超市更新分类
    public void updateCategory(JsonRequestBean bean, final int type) {
        subscribe(model.updateCategory(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onCategoryUpdated(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(type);
            }
        });
    }

    //超市添加二级分类
    public void addSecondCategory(JsonRequestBean bean, final int type) {
        // This is the only request here typed BaseResult; the other four use Base. So
        // onSecondCategoryAdded receives a BaseResult.
        subscribe(model.addSecondCategory(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSecondCategoryAdded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(type);
            }
        });
    }

    //超市删除置顶分类
    public void deleteTopCategory(JsonRequestBean bean, final int type) {
        subscribe(model.deleteTopCategory(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onTopCategoryDeleted(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(type);
            }
        });
    }

    /**
     * param2 is sent under the key sortType. For example, buildMoveCategoryParams("12", "1", "7")
     * yields theSecondId=12, sortType=1 and shopId=7, which is ready for moveSecondCategory.
     */
    public JsonRequestBean buildMoveCategoryParams(String theSecondId, String param2, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("theSecondId", theSecondId);
        bean.addParams("sortType", param2);
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * Puts one String under the key requestDeteleGoods for deleteSecondCategory. This method
     * passes the value on as given.
     */
    public JsonRequestBean buildDeleteSecondCategoryParams(String requestDeteleGoods) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("requestDeteleGoods", requestDeteleGoods);
        return bean;
    }

    /**
     * Like the delete builders, it sends the whole update as one String under one key. Any
     * structure inside that String is built by the caller.
     */
    public JsonRequestBean buildUpdateCategoryParams(String requestUpDateCategory) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("requestUpDateCategory", requestUpDateCategory);
        return bean;
    }

    /**
     * Adds three keys in argument order. For example, ("Drinks", "5", "Tea") yields
     * firstCategoryName=Drinks, firstCategoryId=5 and newSecondName=Tea for addSecondCategory.
     */
    public JsonRequestBean buildAddSecondCategoryParams(String firstCategoryName, String firstCategoryId, String newSecondName) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("firstCategoryName", firstCategoryName);
        bean.addParams("firstCategoryId", firstCategoryId);
        bean.addParams("newSecondName", newSecondName);
        return bean;
    }

    /**
     * Puts one String under the key requestDeteleCategory. The bean is meant for
     * deleteTopCategory.
     */
    public JsonRequestBean buildDeleteTopCategoryParams(String requestDeteleCategory) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("requestDeteleCategory", requestDeteleCategory);
        return bean;
    }
}
