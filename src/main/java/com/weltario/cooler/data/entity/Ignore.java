/*
 * Holds one ignore-list app. Only packName is non-transient, so a serializer that honours Java's
 * transient modifier, such as Gson, writes just the package name. After loading, appName and
 * appIcon are null and checked is false until set.
 */
package com.weltario.cooler.data.entity;

import android.graphics.drawable.Drawable;

/**
 * 忽略名单中的应用：只保存包名，图标、名称和勾选状态在加载时填入
 */
public class Ignore {

    private String packName;
    private transient String appName;
    private transient Drawable appIcon;
    private transient boolean checked;

    public Ignore() {
    }

    public Ignore(String packName) {
        this.packName = packName;
    }

    public String getPackName() {
        return packName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
