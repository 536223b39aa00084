/*
 * Holds one puzzle level: its checkpoint number, picture URL, idiom text, explanation and answer
 * options, each Gson-mapped from the key of the same name.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IdiomInfo implements Serializable {

    @SerializedName("checkpoint")
    public int checkpoint;

    @SerializedName("idiomPicUrl")
    public String idiomPicUrl;

    @SerializedName("idiom")
    public String idiom;

    @SerializedName("idiomParse")
    public String idiomParse;

    @SerializedName("idiomOptions")
    public List<String> idiomOptions;

    public IdiomInfo(int checkpoint, String idiomPicUrl, String idiom, String idiomParse, List<String> idiomOptions) {
        this.checkpoint = checkpoint;
        this.idiomPicUrl = idiomPicUrl;
        this.idiom = idiom;
        this.idiomParse = idiomParse;
        // Keeps the caller's list reference, so later changes to that list show up here.
        this.idiomOptions = idiomOptions;
    }
}
