/*
 * Holds one income entry as strings. Gson maps title and money directly, and time from the key
 * datetime.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IncomeRecordInfo implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("money")
    public String money;

    @SerializedName("datetime")
    public String time;
}
