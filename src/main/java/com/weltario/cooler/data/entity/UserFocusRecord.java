/*
 * Holds one follow relation between two users. It stores the id, name and head image for both the
 * from side and the to side. The ids are boxed Long values that may be null.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFocusRecord implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("fromUserId")
    public Long fromUserId;

    @SerializedName("fromName")
    public String fromName;

    @SerializedName("fromHeadImg")
    public String fromHeadImg;

    @SerializedName("toUserId")
    public Long toUserId;

    @SerializedName("toName")
    public String toName;

    @SerializedName("toHeadImg")
    public String toHeadImg;
}
