package com.weltario.cooler.net.resp;

import com.google.gson.annotations.SerializedName;
import com.weltario.cooler.data.entity.ConfigureItem;

import java.io.Serializable;
import java.util.ArrayList;

public class InitResp implements Serializable {
    @SerializedName("configure")
    public ArrayList<ConfigureItem> configure;
    /**
     * The session key that signs every later request.
     */
    @SerializedName("aesKey")
    public String aesKey;
    /**
     * Lifetime of aesKey in seconds.
     */
    @SerializedName("expiresIn")
    public long expiresIn;
    /**
     * Server time in seconds since the epoch.
     */
    @SerializedName("timestamp")
    public long timestamp;
}
