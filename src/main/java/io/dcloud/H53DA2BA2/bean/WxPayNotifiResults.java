/*
 * Carries one payment outcome flag. There is no no-argument constructor, so the flag must be given
 * on creation; setPayState can change it later.
 */
package io.dcloud.H53DA2BA2.bean;

/**
 * 支付结果通知
 */
public class WxPayNotifiResults {
    public WxPayNotifiResults(boolean payState) {
        this.payState = payState;
    }
    private boolean payState;

    public boolean isPayState() {
        return payState;
    }

    public void setPayState(boolean payState) {
        this.payState = payState;
    }
}
