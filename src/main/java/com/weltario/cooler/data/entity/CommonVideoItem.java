/*
 * Gson-mapped video entry with one extra local flag, isShowAd.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonVideoItem implements Serializable {

    public boolean isShowAd = false;

    @SerializedName("isadvertisement")
    public boolean isadvertisement;
    @SerializedName("name")
    public String name;
    @SerializedName("filePath")
    public String filePath;
    @SerializedName("externalAddress")
    public String externalAddress;
    @SerializedName("id")
    public int id;
    @SerializedName("coverPath")
    public String coverPath;
    @SerializedName("playNumber")
    public int playNumber;
    /**
     * Reads the JSON key tiem into the field time; the key spelling must match the incoming data.
     */
    @SerializedName("tiem")
    public String time;
    @SerializedName("type")
    public String type;
}
