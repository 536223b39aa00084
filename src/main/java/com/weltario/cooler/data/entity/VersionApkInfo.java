/*
 * Describes an available app version: its version string, whether installing it is mandatory,
 * where to download it, and its release text.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionApkInfo  implements Serializable {


    @SerializedName("version")
    public String version;
    @SerializedName("isMandatory")
    public boolean isMandatory;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("content")
    public String content;
}
