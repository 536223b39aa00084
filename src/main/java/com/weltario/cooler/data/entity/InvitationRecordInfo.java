/*
 * Holds one invitation entry as strings; Gson maps name from the key title, alongside money and
 * status.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvitationRecordInfo implements Serializable {

    @SerializedName("title")
    public String name;

    @SerializedName("money")
    public String money;

    @SerializedName("status")
    public String status;
}
