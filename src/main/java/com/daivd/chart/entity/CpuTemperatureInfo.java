package com.daivd.chart.entity;

/**
 * One temperature sample of the Cooler tab's chart, in °C.
 */
public class CpuTemperatureInfo {
    public float temperature;

    public CpuTemperatureInfo(float temperature) {
        this.temperature = temperature;
    }
}
