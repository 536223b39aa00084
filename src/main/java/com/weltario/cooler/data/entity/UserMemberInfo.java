/*
 * Holds a user's membership tag and its validity window, decoded from JSON with the userId key
 * mapped onto id.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMemberInfo implements Serializable {


    @SerializedName("userId")
    public int id;
    @SerializedName("memberTag")
    public String memberTag;
    /**
     * Start and expiry times are kept as unparsed strings.
     */
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("expireTime")
    public String expireTime;
}
