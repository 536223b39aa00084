/*
 * Holds one day's step data for a customer: rank, consumed steps, step count, calorie, distance
 * and date string.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TodayStepInfo implements Serializable {

    @SerializedName("rankNum")
    public int rankNum;

    @SerializedName("consumeStepNumber")
    public int consumeStepNumber;

    @SerializedName("customerId")
    public int customerId;

    @SerializedName("stepNumber")
    public int stepNumber;
    /**
     * calorie and kilometre arrive as strings, so any arithmetic on them needs parsing first.
     */
    @SerializedName("calorie")
    public String calorie;
    @SerializedName("kilometre")
    public String kilometre;

    @SerializedName("dateStr")
    public String dateStr;
}
