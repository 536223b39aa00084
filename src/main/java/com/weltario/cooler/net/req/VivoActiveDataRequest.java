/*
 * Gson request body with a single srcId field, sent under the key "srcId".
 */
package com.weltario.cooler.net.req;

import com.google.gson.annotations.SerializedName;

public class VivoActiveDataRequest {
    @SerializedName("srcId")
    public String srcId;
}
