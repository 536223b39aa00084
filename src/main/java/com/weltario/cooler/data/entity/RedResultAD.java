/*
 * Pairs a url string with an int image resource for one ad result.
 */
package com.weltario.cooler.data.entity;

import java.io.Serializable;

public class RedResultAD implements Serializable {

    public String url;

    public int imgResource;

    public RedResultAD(String url, int imgResource) {
        this.url = url;
        this.imgResource = imgResource;
    }
}
