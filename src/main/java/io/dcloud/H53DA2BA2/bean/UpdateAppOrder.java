/*
 * Holds an int position and a String listSize, set through the two-argument constructor or the
 * setters. With the no-argument constructor, pos is 0 and listSize is null.
 */
package io.dcloud.H53DA2BA2.bean;

public class UpdateAppOrder {
    int pos;
    String listSize;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getListSize() {
        return listSize;
    }

    public void setListSize(String listSize) {
        this.listSize = listSize;
    }

    public UpdateAppOrder(int pos, String listSize) {
        this.pos = pos;
        this.listSize = listSize;
    }

    public UpdateAppOrder() {
    }
}
