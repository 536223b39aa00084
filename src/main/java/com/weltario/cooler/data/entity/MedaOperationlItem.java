/*
 * Holds one received flag, which Gson reads from the JSON key received.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedaOperationlItem implements Serializable {


    @SerializedName("received")
    public boolean isReceived;

}
