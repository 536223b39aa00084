/*
 * Describes one titled entry with its bound objective, suitable scenario and a tag, built either
 * by the constructor or by Gson from JSON keys.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoList implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("title")//头衔
    public String title;
    @SerializedName("objective")
    public String objective;//绑定目标名称
    @SerializedName("scenario")
    public String scenario;//适宜场景
    @SerializedName("tag")
    public String tag;

    /**
     * Stores the five values exactly as given, with no null checks.
     */
    public UserInfoList(int id, String title, String objective, String scenario, String tag) {
        this.id = id;
        this.title = title;
        this.objective = objective;
        this.scenario = scenario;
        this.tag = tag;
    }

}
