/*
 * Holds one reward ranking row as strings. Gson maps name from nickName and dateTime from
 * createdAt; headImg and money use their own names.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardRankingInfo implements Serializable {

    @SerializedName("nickName")
    public String name;

    @SerializedName("headImg")
    public String headImg;

    @SerializedName("money")
    public String money;

    @SerializedName("createdAt")
    public String dateTime;

    public RewardRankingInfo(String name, String headImg, String money, String dateTime) {
        this.name = name;
        this.headImg = headImg;
        this.money = money;
        this.dateTime = dateTime;
    }
}
