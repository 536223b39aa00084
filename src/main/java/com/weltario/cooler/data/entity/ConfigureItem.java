/*
 * Gson-mapped setting record: id, name, mark text, an Android version code and per-platform
 * booleans for iOS, mini-app and Android.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigureItem implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("settingName")
    public String settingName;

    @SerializedName("androidVersionCode")
    public int androidVersionCode;

    @SerializedName("ios")
    public boolean ios;

    @SerializedName("settingMark")
    public String settingMark;

    @SerializedName("minApp")
    public boolean minApp;

    @SerializedName("android")
    public boolean android;
}
