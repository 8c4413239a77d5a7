/*
 * Serializable bean describing one tab of a tab menu: a label, an int resource, two int colours
 * for the normal and selected states, the Fragment it shows, and flags for a dot marker and for
 * selection. It only holds data. Setting one field never changes another, so setting selected does
 * not change which colour getTabColor returns.
 */
package io.dcloud.H53DA2BA2.libbasic.model;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public class TabMenuModel implements Serializable {
    private String tabName;
    /**
     * The three int fields stay 0 until their setters are called.
     */
    private int resources = 0;
    private int tabColor = 0;
    private int tabColorSelected = 0;

    private Fragment fragment;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getResources() {
        return resources;
    }

    public void setResources(int resources) {
        this.resources = resources;
    }

    public int getTabColor() {
        return tabColor;
    }

    public void setTabColor(int tabColor) {
        this.tabColor = tabColor;
    }

    public int getTabColorSelected() {
        return tabColorSelected;
    }

    public void setTabColorSelected(int tabColorSelected) {
        this.tabColorSelected = tabColorSelected;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private boolean dot;

    public boolean isDot() {
        return dot;
    }

    public void setDot(boolean dot) {
        this.dot = dot;
    }

    private boolean Selected;

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
