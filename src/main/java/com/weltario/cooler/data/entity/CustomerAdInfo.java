/*
 * Describes one ad entry with id, position, ad id, name, target path, image and an int type. Gson
 * maps each field from the JSON key of the same name. The constructor sets all seven fields for
 * entries built in code.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerAdInfo implements Serializable {
    /**
     * id is a boxed Long, so it can be null when the JSON omits it.
     */
    @SerializedName("id")
    public Long id;

    @SerializedName("adPosition")
    public String adPosition;

    @SerializedName("adId")
    public String adId;

    //广告名字
    @SerializedName("adName")
    public String adName;

    //跳转链接
    @SerializedName("adPath")
    public String adPath;

    //广告图片
    @SerializedName("adImg")
    public String adImg;

    @SerializedName("adType")
    public int adType;

    public CustomerAdInfo(Long id, String adPosition, String adId, String adName, String adPath, String adImg, int adType) {
        this.id = id;
        this.adPosition = adPosition;
        this.adId = adId;
        this.adName = adName;
        this.adPath = adPath;
        this.adImg = adImg;
        this.adType = adType;
    }
}
