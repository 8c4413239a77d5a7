/*
 * Declares one required failure callback and two optional achievements-list callbacks whose empty
 * default bodies do nothing unless overridden.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.MyAchievementsList;

public class AchievementContract {
    public interface AchievementView {
        void onRequestFailed(int what);
        default void onAchievementsLoaded(MyAchievementsList o, int what) {}
        default void onDataLoaded(MyAchievementsList result, int requestCode) {}
    }
}
