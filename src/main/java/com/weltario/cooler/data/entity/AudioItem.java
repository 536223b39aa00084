/*
 * Audio entry read from JSON by Gson or built directly through its all-field constructor.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AudioItem implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("small_img")
    public String small_img;
    @SerializedName("large_img")
    public String large_img;
    /**
     * The Java field is named url but reads and writes the JSON key audio_url.
     */
    @SerializedName("audio_url")
    public String url;

    @SerializedName("number")
    public int number;

    /**
     * Arguments are taken in field order, with url filling the audio_url field.
     */
    public AudioItem(int id, String title, String small_img, String large_img, String url, int number) {
        this.id = id;
        this.title = title;
        this.small_img = small_img;
        this.large_img = large_img;
        this.url = url;
        this.number = number;
    }
}
