/*
 * Gives the team screen two independent reads, a summary total and a list, each returned as its
 * own Observable. Neither call depends on the other, so they can be issued in any order.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.MyTeamBean;
import io.dcloud.H53DA2BA2.bean.MyTeamTotalBean;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MyTeamPresenter.
 */
public class MyTeamApi {

    //中商员工团队合计
    public Observable<MyTeamTotalBean> requestTeamTotal(JsonRequestBean jsonRequestBean) {
        // Totals arrive typed as MyTeamTotalBean.
        return RequestFactory.getParams(
                ApiConstant.中商员工团队合计.getAuthorUrl(),
                jsonRequestBean)
                .execute(MyTeamTotalBean.class);
    }

    //中商员工团队列表
    public Observable<MyTeamBean> requestTeamList(JsonRequestBean jsonRequestBean) {
        // The list uses the same getParams path but is typed as MyTeamBean.
        return RequestFactory.getParams(
                ApiConstant.中商员工团队列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(MyTeamBean.class);
    }
}
