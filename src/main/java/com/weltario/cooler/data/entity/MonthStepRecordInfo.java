/*
 * Holds a month's step summary: the step total, calorie, distance and time strings, a daily goal,
 * and a list of StepRecordInfo entries.
 */
package com.weltario.cooler.data.entity;

import com.daivd.chart.entity.StepRecordInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class MonthStepRecordInfo implements Serializable {

    public int stepNumber;

    public String calorie;

    public String kilometre;

    public String time;

    public String timeString;

    public int dailyGoal;

    public ArrayList<StepRecordInfo> customerSteps;
}
