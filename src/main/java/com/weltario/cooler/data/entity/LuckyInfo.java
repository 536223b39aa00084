package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds a name and a head image string. The constructor takes headImg first, then name.
 */
public class LuckyInfo implements Serializable {

    @SerializedName("headImg")
    public String headImg;

    @SerializedName("name")
    public String name;

    public LuckyInfo(String headImg, String name) {
        this.name = name;
        this.headImg = headImg;
    }
}
