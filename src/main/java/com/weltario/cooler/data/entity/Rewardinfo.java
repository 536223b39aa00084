/*
 * Holds one payment order's details. Every field is a boxed number or a string, so each can be
 * null.
 */
package com.weltario.cooler.data.entity;

import java.io.Serializable;

public class Rewardinfo implements Serializable {

    public String des;

    public Integer payType;

    public String orderNumber;

    public String payinfo;

    public  Long id;

    public  Long userId;

    public Integer status;

    public Double money;

    public String wxpayinfo;

    public String title;
}
