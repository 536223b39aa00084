package com.daivd.chart.entity;

import java.io.Serializable;

/**
 * One day's entry of a MonthStepRecordInfo. No code reads its contents.
 */
public class StepRecordInfo implements Serializable {
}
