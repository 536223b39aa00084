/*
 * Holds one target string read from JSON, plus a local selection flag.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TodayTargetItem implements Serializable {

    @SerializedName("target")
    public String target;

    /**
     * transient keeps isSelect out of serialized data, so it always starts false.
     */
    public transient boolean isSelect = false;
}
