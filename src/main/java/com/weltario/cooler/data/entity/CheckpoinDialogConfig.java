/*
 * Gson-mapped float settings per ad slot type plus an isPolling switch, nested inside
 * CheckpointADConfig as checkpointDialog.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckpoinDialogConfig implements Serializable {

    @SerializedName("tencentBanner")
    public float tencentBanner;

    @SerializedName("tencentChaPing")
    public float tencentChaPing;

    @SerializedName("tuiAChaPing")
    public float tuiAChaPing;

    /**
     * JSON keys keep the spelling pangolint, so the Java field can be renamed but the annotation
     * value must stay.
     */
    @SerializedName("pangolintBanner")
    public float pangolintBanner;

    @SerializedName("pangolintInfo")
    public float pangolintInfo;

    @SerializedName("pangolintChaPing")
    public float pangolintChaPing;

    @SerializedName("isPolling")
    public boolean isPolling;

}
