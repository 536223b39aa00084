package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds one video reward entry: time, day, a float money amount and an int status.
 */
public class MakeVideoInfo implements Serializable {

    @SerializedName("time")
    public int time;

    @SerializedName("day")
    public int day;

    @SerializedName("money")
    public float money;

    @SerializedName("status")
    public int status;

    public long redId;

    public MakeVideoInfo() {
    }

    /**
     * Sets every field except time, which stays 0.
     */
    public MakeVideoInfo(long redId, int day, float money, int status) {
        this.redId = redId;
        this.day = day;
        this.money = money;
        this.status = status;
    }
}
