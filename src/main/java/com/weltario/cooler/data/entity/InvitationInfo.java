/*
 * Holds one invitee's display data and money amount. Gson maps name from nickname and headImg from
 * avatar.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvitationInfo implements Serializable {

    @SerializedName("nickname")
    public String name;

    @SerializedName("avatar")
    public String headImg;

    @SerializedName("money")
    public String money;

    /**
     * oprate is read from the JSON key of the same spelling.
     */
    @SerializedName("oprate")
    public String oprate;

    public InvitationInfo(String name, String headImg, String money, String oprate) {
        this.name = name;
        this.headImg = headImg;
        this.money = money;
        this.oprate = oprate;
    }
}
