/*
 * Describes one product with its discount, cover image and details, plus raw link strings for
 * opening it in several shopping, video and messaging apps as app URIs, live pages or web pages.
 */
package com.weltario.cooler.data.entity.good;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodItem implements Serializable {
    /**
     * Id and type are boxed Longs and every link is a nullable String, so any missing key yields
     * null.
     */
    @SerializedName("id")
    public Long id;
    @SerializedName("type")
    public Long type;
    @SerializedName("title")
    public String title;
    @SerializedName("des")
    public String des;
    @SerializedName("discount")
    public String discount;
    @SerializedName("coverImg")
    public String coverImg;
    @SerializedName("desDetail")
    public String desDetail;

    /**
     * The link fields share Uri, Web, WxUri and LiveUri suffixes; which of them an item carries
     * depends on the payload.
     */
    @SerializedName("taobaoUri")
    public String taobaoUri;
    @SerializedName("taobaoWeb")
    public String taobaoWeb;
    @SerializedName("taobaoWxUri")
    public String taobaoWxUri;
    @SerializedName("taobaoLiveUri")
    public String taobaoLiveUri;
    @SerializedName("pingUri")
    public String pingUri;
    @SerializedName("pingWxUri")
    public String pingWxUri;
    @SerializedName("pingLiveUri")
    public String pingLiveUri;
    @SerializedName("douyinUri")
    public String douyinUri;
    @SerializedName("douyinLiveUri")
    public String douyinLiveUri;
    @SerializedName("wxWeb")
    public String wxWeb;
    @SerializedName("wxUri")
    public String wxUri;
    @SerializedName("wxLiveUri")
    public String wxLiveUri;
}
