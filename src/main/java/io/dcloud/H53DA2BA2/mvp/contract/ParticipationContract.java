/*
 * Four default callbacks with empty bodies for fresh lists and failures; implementers override the
 * pair they use, and the others do nothing when called.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.XQFreshListResult;

public class ParticipationContract {
    public interface ParticipationView {
        default void showList(XQFreshListResult result, int tag) {}
        default void onLoadFailed(int tag) {}
        default void showFreshList(XQFreshListResult response, int requestCode) {}
        default void onRequestFailed(int requestCode) {}
    }
}
