/*
 * Wraps one boxed Integer money value, mapped from the money key; it can hold null.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardConfignfo implements Serializable {

    @SerializedName("money")
    public Integer money;

    public RewardConfignfo(Integer money) {
        this.money = money;
    }
}
