/*
 * Holds one total money value as a boxed Double, which may be null.
 */
package com.weltario.cooler.data.entity;

import java.io.Serializable;

public class RewardTotalMoneyInfo implements Serializable {

    public Double money;
}
