/*
 * Callbacks for team data: a totals result and a list result, each with an int tag, plus a failure
 * callback carrying that tag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.MyTeamBean;
import io.dcloud.H53DA2BA2.bean.MyTeamTotalBean;

public class MyTeamContract {
    public interface IView {
        void onTeamTotalResult(MyTeamTotalBean model, int tag);
        void onRequestFailed(int tag);
        void onTeamListResult(MyTeamBean model, int tag);
    }
}
