/*
 * Gson request body that carries a single string under the JSON key "data".
 */
package com.weltario.cooler.net.req;

import com.google.gson.annotations.SerializedName;

public class EncryptionBaseRequest {
    @SerializedName("data")
    public String data;
}
