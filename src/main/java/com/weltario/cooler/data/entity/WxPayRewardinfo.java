/*
 * The fields mirror a mobile payment request: app id, partner and prepay ids, package value,
 * nonce, timestamp and signature, all kept as strings decoded by Gson.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WxPayRewardinfo implements Serializable {

    @SerializedName("appid")
    public String appid;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("prepayId")
    public String prepayId;
    @SerializedName("packageVal")
    public String packageVal;
    @SerializedName("nonceStr")
    public String nonceStr;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("sign")
    public String sign;

}
