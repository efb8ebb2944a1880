/*
 * Row model for the app lock list: a package's name and icon, plus a selected flag and a flag that
 * disables its switch. Only those two flags can change after construction.
 */
package com.solvivex.pornblocker.ui.setting_lock_app.model;

import android.graphics.drawable.Drawable;

public class SystemApp {
    private String packageName;
    private String name;
    /**
     * Changed through setSelected, so a toggle is recorded on the item itself rather than in a
     * separate list.
     */
    private boolean selected;
    private boolean disableSwitch;
    private Drawable icon;

    public SystemApp(String packageName, String name, boolean selected, boolean disableSwitch, Drawable icon) {
        this.packageName = packageName;
        this.name = name;
        this.selected = selected;
        this.disableSwitch = disableSwitch;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDisableSwitch() {
        return disableSwitch;
    }

    public void setDisableSwitch(boolean disableSwitch) {
        this.disableSwitch = disableSwitch;
    }

    public Drawable getIcon() {
        return icon;
    }
}
