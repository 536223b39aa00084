/*
 * Describes one advertisement with its image, link paths, placement, display type, ordering and
 * counters, decoded from JSON by Gson.
 */
package com.weltario.cooler.data.entity.customerad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerAd implements Serializable {

    /**
     * A fixed serial version keeps instances serialized earlier readable after compatible field
     * changes.
     */
    public static final long serialVersionUID = 1L;

    @SerializedName("id")
    public Long id;


    @SerializedName("adId")
    public String adId;
    @SerializedName("title")
    public String title;
    @SerializedName("des")
    public String des;
    @SerializedName("adImg")
    public String adImg;
    @SerializedName("adPath")
    public String adPath;
    @SerializedName("adPathSpare")
    public String adPathSpare;


    @SerializedName("adposition")//0充电，1待机，2退出
    public int adposition;
    @SerializedName("type") //1是横幅，2是插屏
    public int type;



    /**
     * The id, availability and both counters are boxed Longs, so absent keys leave null.
     */
    @SerializedName("available")
    public Long available;
    @SerializedName("sort")
    public int sort;
    @SerializedName("clicknumber")//*点击次数
    public Long clicknumber;
    @SerializedName("looknumber")
    public Long looknumber;

    @SerializedName("apppackage")
    public String apppackage;//点击后跳转应该的包名

}
