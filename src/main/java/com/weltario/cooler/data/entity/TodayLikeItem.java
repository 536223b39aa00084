/*
 * Holds one like as three int ids (customer, like, target), each Gson-mapped from the key of the
 * same name.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TodayLikeItem implements Serializable {

    @SerializedName("customerId")
    public int customerId;

    @SerializedName("likeId")
    public int likeId;

    @SerializedName("targetId")
    public int targetId;
}
