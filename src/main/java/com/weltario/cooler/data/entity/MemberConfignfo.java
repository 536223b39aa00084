/*
 * Holds one membership price option with title, description and a boxed Double money that can be
 * null.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The constructor takes title and des first, then money.
 */
public class MemberConfignfo implements Serializable {

    @SerializedName("money")
    public Double money;

    @SerializedName("title")
    public String title;

    @SerializedName("des")
    public String des;

    public MemberConfignfo(String title, String des, Double money) {
        this.title = title;
        this.des = des;
        this.money = money;
    }
}
