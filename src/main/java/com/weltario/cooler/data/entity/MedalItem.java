/*
 * Describes one medal: id, type, level, day, two picture URLs, name, description, creation time,
 * step count and whether it has been received. Gson fills each field from the key in its
 * @SerializedName annotation.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedalItem implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("medalType")
    public int medalType;

    @SerializedName("medalLevel")
    public int medalLevel;
    @SerializedName("day")
    public int day;

    @SerializedName("medalPicUrl")
    public String medalPicUrl;

    @SerializedName("medalPicDUrl")
    public String medalPicDUrl;

    @SerializedName("medalName")
    public String medalName;

    @SerializedName("medalDes")
    public String medalDes;

    /**
     * createdAt stays the raw string from JSON; no date parsing happens here.
     */
    @SerializedName("createdAt")
    public String createdAt;

    @SerializedName("step")
    public int step;

    /**
     * isReceived is read from the JSON key received.
     */
    @SerializedName("received")
    public boolean isReceived;

    /**
     * Builds a debug string of all eleven fields. String fields are wrapped in single quotes;
     * numbers and the flag are not.
     */
    @Override
    public String toString() {
        return "MedalItem{" +
                "id=" + id +
                ", medalType=" + medalType +
                ", medalLevel=" + medalLevel +
                ", day=" + day +
                ", medalPicUrl='" + medalPicUrl + '\'' +
                ", medalPicDUrl='" + medalPicDUrl + '\'' +
                ", medalName='" + medalName + '\'' +
                ", medalDes='" + medalDes + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", step=" + step +
                ", isReceived=" + isReceived +
                '}';
    }
}
