/*
 * Declares a view receiving expenditure details or a failure, each tagged with an int request
 * code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.ExpenditureDetailsResult;

public class ExpenditureDetailsContract {
    public interface IView {
        void onRequestFailed(int requestCode);
        void onExpenditureDetailsResult(ExpenditureDetailsResult result, int requestCode);
    }
}
