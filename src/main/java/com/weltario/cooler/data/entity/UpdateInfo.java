/*
 * Holds update details: whether the update is mandatory, its content text and a download URL
 * string.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    @SerializedName("isMandatoryUpdate")
    public boolean isMandatoryUpdate;

    @SerializedName("content")
    public String content;

    @SerializedName("downLoadUrl")
    public String downLoadUrl;
}
