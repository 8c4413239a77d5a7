/*
 * Pairs a message text with a time string; the two-argument constructor fills both, while the
 * no-argument one leaves both null for the setters to fill.
 */
package io.dcloud.H53DA2BA2.bean;

public class DistributionMsg {

    private String distributionmsg;
    private String time;

    public DistributionMsg() {
    }

    public DistributionMsg(String distributionmsg, String time) {
        this.distributionmsg = distributionmsg;
        this.time = time;
    }

    public String getDistributionmsg() {
        return distributionmsg;
    }

    public void setDistributionmsg(String distributionmsg) {
        this.distributionmsg = distributionmsg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
