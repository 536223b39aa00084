/*
 * Holds one user's profile, social counts and activity totals as decoded from JSON by Gson, each
 * field filled from the key in its SerializedName annotation. It implements Serializable so the
 * whole object can be passed between Android components.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {


    /**
     * The JSON key is customerId, not id, so a payload that only sends an id key leaves this at 0.
     */
    @SerializedName("customerId")
    public int id;
    @SerializedName("nickname")//昵称
    public String nickname;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("phone")
    public String phone;
    @SerializedName("gender")
    public String gender;
    /**
     * Age and weight are boxed, so a missing key leaves null rather than 0; unboxing that null
     * throws.
     */
    @SerializedName("age")
    public Integer age;
    @SerializedName("weight")
    public Integer weight;
    @SerializedName("city")
    public String city;
    @SerializedName("province")
    public String province;
    @SerializedName("lastLoginTime")
    public String lastLoginTime;
    @SerializedName("token")
    public String token;
    @SerializedName("noticeFlag")
    public boolean noticeFlag;
    @SerializedName("verifyFlag")
    public boolean verifyFlag;
    @SerializedName("noticeStampsFlag")
    public boolean noticeStampsFlag;
    @SerializedName("currentRoadLevel")
    public int currentRoadLevel;
    @SerializedName("totalSteps")
    public int totalSteps;
    @SerializedName("totalExerciseDays")
    public int totalExerciseDays;
    /**
     * Distance and calorie totals arrive as strings and need parsing before any arithmetic.
     */
    @SerializedName("totalKilometre")
    public String totalKilometre;
    @SerializedName("totalCalorie")
    public String totalCalorie;
    @SerializedName("focus")
    public boolean isFocus;//是否被这个用户关注
    /**
     * Both counts start at 0L and keep it when the key is absent, but an explicit JSON null
     * replaces them with null.
     */
    @SerializedName("fansCount")
    public Long fansCount = 0L;
    @SerializedName("focusCount")
    public Long focusCount = 0L;
    @SerializedName("des")
    public String des;//描述
    @SerializedName("likeCount")
    public int likeCount;//获得点赞数
    @SerializedName("todayLikeCount")
    public int todayLikeCount;//今日点赞数
    @SerializedName("dailyGoal")
    public int dailyGoal;//每日目标
}
