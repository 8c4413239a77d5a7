/*
 * Holds one index and text pair in a shared, lazily created instance. A value set through
 * getInstance is what every later getInstance caller reads back.
 */
package io.dcloud.H53DA2BA2.libbasic.bean;

import java.io.Serializable;

public class CarViewPagerUpdate implements Serializable {

    private int index;
    private String text;
    private static CarViewPagerUpdate instance;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public static CarViewPagerUpdate getInstance() {
        // Created on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new CarViewPagerUpdate();
        }
        return instance;
    }
}
