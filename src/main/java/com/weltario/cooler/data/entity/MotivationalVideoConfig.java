/*
 * Holds three float settings and an isPolling flag, each Gson-mapped from the JSON key of the same
 * name.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MotivationalVideoConfig implements Serializable {

    @SerializedName("pangolin")
    public float pangolin;

    @SerializedName("tencent")
    public float tencent;

    @SerializedName("youLiangBao")
    public float youLiangBao;

    @SerializedName("isPolling")
    public boolean isPolling;
}
