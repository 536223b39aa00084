/*
 * Gson login body with phone, password and code fields, each serialized under its own name as the
 * JSON key.
 */
package com.weltario.cooler.net.req;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("phone")
    public String phone;
    /**
     * Lowercase hex MD5 of the password.
     */
    @SerializedName("password")
    public String password;
    @SerializedName("code")
    public String code;
}
