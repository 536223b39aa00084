package com.weltario.cooler.data.entity;

import android.graphics.drawable.Drawable;

/**
 * 功能：扫描到的后台应用，checked 为 true 的会被清理
 */
public class AppProcessInfo {

    public String appName;
    /**
     * The package name, which is what killBackgroundProcesses takes.
     */
    public String processName;
    public Drawable icon;
    public long memory;
    public boolean checked = true;
}
