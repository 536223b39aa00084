/*
 * Holds one income entry with title, money amount and name, all Gson-mapped strings.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendGameIncomeRecordInfo implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("money")
    public String money;

    @SerializedName("name")
    public String name;

    /**
     * time is read from the JSON key datetime.
     */
    @SerializedName("datetime")
    public String time;
}
