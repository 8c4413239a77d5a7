/*
 * Loads the balance from the 中商员工查询余额 entry into a FragmentMineBean and returns it as an
 * Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.FragmentMineBean;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of Presenter.
 */
public class Api {

    //中商员工查询余额
    public Observable<FragmentMineBean> loadBalance(JsonRequestBean jsonRequestBean) {
        // Built with getParams. The result class handed to execute sets the Observable's type.
        return RequestFactory.getParams(
                ApiConstant.中商员工查询余额.getAuthorUrl(),
                jsonRequestBean)
                .execute(FragmentMineBean.class);
    }
}
