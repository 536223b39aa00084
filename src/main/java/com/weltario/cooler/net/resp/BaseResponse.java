/*
 * Generic Gson envelope holding code, msg and a typed data payload; isSuccess is true only when
 * code is 200.
 */
package com.weltario.cooler.net.resp;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
