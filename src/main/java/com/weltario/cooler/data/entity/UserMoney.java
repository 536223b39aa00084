/*
 * Carries a user's balances across several accounts plus the identity and payout-account details
 * used for withdrawals, decoded by Gson from JSON.
 */
package com.weltario.cooler.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every amount is a boxed Double, so any key absent from the payload leaves null, and unboxing it
 * throws NullPointerException.
 */
public class UserMoney implements Serializable {
    //视频可提现余额
    @SerializedName("canWithdrawalMoney")
    public Double canWithdrawalMoney;
    /**
     * The four identity and payout strings start as empty rather than null, so a missing key
     * leaves them empty.
     */
    @SerializedName("idcardName")//真实姓名
    public String idcardName="";
    @SerializedName("idcardNumber")//身份证号
    public String idcardNumber="";
    @SerializedName("zfbName")//支付宝账号实名
    public String zfbName="";
    @SerializedName("zfbAccount")//支付宝账号
    public String zfbAccount="";
    //运动可提现余额
    @SerializedName("sportCanWithdrawalMoney")
    public Double sportCanWithdrawalMoney;
    //视频账户积分
    @SerializedName("vedioMoney")
    public Double vedioMoney;
    @SerializedName("coinMoney")
    public Double coinMoney;
    //视频账户冻结金额
    @SerializedName("frozenMoney")
    public Double frozenMoney;
    @SerializedName("totalMoney")
    public Double totalMoney;//总金额
    //运动账户余额
    @SerializedName("sportMoney")
    public Double sportMoney;
    //询问火花可提余额
    @SerializedName("askStampsMoney")
    public Double askStampsMoney;



}
