/*
 * Holds two team counts as ints and extends RSBase typed on itself. A count that is never set
 * reads as 0, not null.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class MyTeamTotalBean extends RSBase<MyTeamTotalBean> {

    private int group1Count;
    private int memberCount;
    public int getGroup1Count() {
        return group1Count;
    }

    public void setGroup1Count(int group1Count) {
        this.group1Count = group1Count;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }
}
