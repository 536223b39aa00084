package com.weltario.cooler.net.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every encrypted endpoint. data is the AES-encrypted JSON of T, aesKey the RSA-wrapped
 * AES key it was encrypted with, and sign the server's signature over that key.
 */
public class EncryptionBaseResponse<T> {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public String data;
    @SerializedName("aesKey")
    public String aesKey;
    @SerializedName("sign")
    public String sign;

    public boolean isSuccess() {
        return code == 200;
    }
}
