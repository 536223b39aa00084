/*
 * Holds CPU and RAM usage rates plus a battery temperature reading.
 */
package com.weltario.cooler.data.entity;

import java.io.Serializable;

public class CpuRamInfo implements Serializable {

    public int cpuRate;
    public int ramRate;

    public float batteryTemp;
}
