/*
 * Declares a view receiving appointment records, the Base result of closing an appointment, or an
 * error, each with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AppointRecordRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class AppointRecordContract {
    public interface IView {
        void onRequestError(int requestType);
        void onAppointRecords(AppointRecordRs data, int requestType);
        void onCloseAppoint(Base base, int requestType);
    }
}
