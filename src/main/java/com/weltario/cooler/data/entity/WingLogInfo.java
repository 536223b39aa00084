/*
 * One entry in a balance change log, with JSON keys renamed to different local fields; the amount
 * and resulting balance stay strings, not numbers.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WingLogInfo implements Serializable {
    //任务名称
    @SerializedName("remark")
    public String title;
    //冰翼
    @SerializedName("money")
    public String wing;
    //日期
    @SerializedName("created_at")
    public String time;
    //操作类型
    @SerializedName("action")
    public String action;
    //操作后冰翼
    @SerializedName("after_money")
    public String afterWing;
}
