/*
 * Per-channel status record: version strings and on/off flags for Android, iOS and mini-app, plus
 * feature switches; without @SerializedName, a name-based JSON mapper needs keys matching these
 * field names exactly.
 */
package com.weltario.cooler.data.entity;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    public String ios_version;
    public String android_version;
    public String miniapp_version;
    public boolean android_status;
    public boolean ios_status;
    public boolean miniapp_status;
    public String channel;
    public boolean time_status;
    public boolean time_status_ad;
    public boolean isCanGame;
    public boolean sim_status;
    public boolean usb_status;
}
