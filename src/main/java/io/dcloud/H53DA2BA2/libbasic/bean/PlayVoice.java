/*
 * Holds one voice item's content string together with a play flag. The one-argument constructor
 * starts the flag as false, and only setPaly changes it afterwards.
 */
package io.dcloud.H53DA2BA2.libbasic.bean;

public class PlayVoice {

    private String context;
    /**
     * When the no-argument constructor is used, Java's default of false also applies here.
     */
    private boolean isPaly;

    public PlayVoice() {
    }

    public PlayVoice(String context) {
        this.context=context;
        this.isPaly=false;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public boolean isPaly() {
        return isPaly;
    }

    public void setPaly(boolean paly) {
        isPaly = paly;
    }

    @Override
    public String toString() {
        return "PlayVoice{" +
                "context='" + context + '\'' +
                ", isPaly=" + isPaly +
                '}';
    }
}
