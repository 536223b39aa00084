/*
 * Serializable holder that Gson fills from JSON with the access key id, the access key secret and
 * the security token.
 */
package com.weltario.cooler.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OSSTokenResp implements Serializable {
    @SerializedName("accessKeyId")
    public String accessKeyId;
    @SerializedName("accessKeySecret")
    public String accessKeySecret;
    @SerializedName("securityToken")
    public String securityToken;
}
