/*
 * One Gson-mapped entry of AppConfig's list, tying a channel string to its dialog settings and its
 * motivational video settings.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckpointADConfig implements Serializable {
    @SerializedName("channel")
    public String channel;

    @SerializedName("checkpointDialog")
    public CheckpoinDialogConfig checkpointDialog;

    @SerializedName("motivationalVideo")
    public MotivationalVideoConfig motivationalVideo;
}
