/*
 * Minimal response status: a numeric code, a success flag and a failure message, decoded from
 * JSON.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XiaoRespData implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("failMsg")
    public String failMsg;
    @SerializedName("success")
    public boolean success;
}
