/*
 * Wraps one participation flag, kept as a String rather than a boolean, behind a getter and
 * setter.
 */
package io.dcloud.H53DA2BA2.bean;

/**
 * 是否参与某些活动
 */
public class ParticipationActivities {
    private String isParticipation;

    public String getIsParticipation() {
        return isParticipation;
    }

    public void setIsParticipation(String isParticipation) {
        this.isParticipation = isParticipation;
    }
}
