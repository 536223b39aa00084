/*
 * Holds one ranking row: position number, name, head image and money. Money is kept as a string,
 * exactly as received.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RakingUserInfo implements Serializable {

    @SerializedName("number")
    public int number;

    @SerializedName("name")
    public String name;

    @SerializedName("headImg")
    public String headImg;

    @SerializedName("money")
    public String money;

    /**
     * The constructor sets all four fields for rows built in code.
     */
    public RakingUserInfo(int number, String name, String headImg, String money) {
        this.number = number;
        this.name = name;
        this.headImg = headImg;
        this.money = money;
    }
}
