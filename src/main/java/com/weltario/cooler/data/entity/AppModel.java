/*
 * Mutable per-app record with name, package, version, icon, cache, data and code sizes, plus a
 * selection flag and an optional attached view.
 */
package com.weltario.cooler.data.entity;

import android.graphics.drawable.Drawable;
import android.view.View;

public class AppModel {
    public String name = "";
    public String pkgName = "";
    public String versionName = "";
    public int versionCode = 0;
    public Drawable appICon;
    public long cacheSize;
    public long dataSize;
    public long codeSize;
    public boolean isSelect = false;
    public View adView = null;
}
