/*
 * Declares a view receiving a FragmentMineBean balance or an empty-data signal, both with an int
 * type.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.FragmentMineBean;

public class Contract {
    public interface View {
        void onBalanceLoaded(FragmentMineBean userBalance, int type);
        void onDataEmpty(int type);
    }
}
