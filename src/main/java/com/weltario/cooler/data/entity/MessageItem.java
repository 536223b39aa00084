/*
 * Holds one message: sender and recipient ids as ints, avatar URL, nickname, title, content and a
 * pushTime string, each Gson-mapped from the key of the same name.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageItem implements Serializable {

    @SerializedName("customerId")
    public int customerId;

    @SerializedName("toUser")
    public int toUser;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("pushTime")
    public String pushTime;
}
