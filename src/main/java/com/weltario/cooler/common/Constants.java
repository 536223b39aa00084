/*
 * Holds app-wide string constants: string keys whose values repeat their own names, plus
 * per-vendor ad IDs and app IDs and keys for vivo, OPPO, Xiaomi, Huawei, Honor and QQ. Fields
 * marked static final with a literal are compile-time constants that Java inlines into the classes
 * using them, so changing one requires recompiling those callers. The plain static fields are read
 * at run time and can be reassigned.
 */
package com.weltario.cooler.common;

public class Constants {

    /**
     * Not final, so any code can overwrite it at run time and every reader sees the latest value;
     * it is also not inlined into callers.
     */
    public static String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY";

    /**
     * 微信回调
     */
    public static final String WX_CALLBACK = "WX_CALLBACK";
    /**
     * 微信支付回调
     */
    public static final String WX_PAY_CALLBACK = "WX_PAY_CALLBACK";
    /**
     * Key strings in this group equal their constant names, so comparing a received key against a
     * constant matches only this exact text.
     */
    public static final String USER_DATA_UPDATE = "USER_DATA_UPDATE";
    public static final String SHOW_WING_RESULT_DIALOG = "SHOW_WING_RESULT_DIALOG";
    /**
     * 翻牌获取红包
     */
    public static final String SHOW_NEW_RED_RESULT_DIALOG = "SHOW_NEW_RED_RESULT_DIALOG";
    /**
     * 首次注册完成 红包弹窗确认
     */
    public static final String SHOW_NEW_REGITER_RED = "SHOW_NEW_REGITER_RED";
    /**
     * 清理完成
     */
    public static final String CLEAN_STEP = "CLEAN_STEP";
    public static final String MAIN_TO_TAB = "MAIN_TO_TAB";
    /**
     * 选择城市
     */
    public static final String SELECT_CITY = "SELECT_CITY";
    /**
     * 下载成功
     */
    public static final String DOWNLOAD_FINISH = "DOWNLOAD_FINISH";
    /**
     * 升级失败
     */
    public static final String UPDATE_FAILUER = "UPDATE_FAILUER";
    /**
     * 联运(vivo)正式
     */
    public static final String VIVO_AD_ID = "YOUR_VIVO_APP_ID";
    /**
     * 开屏id(vivo)
     */
    public static final String VIVO_AD_SPLASH = "7af155b1d8334527b59ca989083f60c5";
    /**
     * 插屏id
     */
    public static final String VIVO_AD_CHA = "d9d539900a784f5d83a652cfa80e8b45";
    /**
     * banner id
     */
    public static final String VIVO_AD_BANNER = "c4fbba19f44345fa825c2b776010f77c";

    /**
     * oppo联运正式
     */
    public static final String OPPO_AD_ID = "YOUR_OPPO_APP_ID";
    /**
     * 开屏id(oppo)
     */
    public static final String OPPO_AD_SPLASH = "4154462";
    /**
     * 插屏id
     */
    public static final String OPPO_AD_CHA = "4154463";
    /**
     * banner id
     */
    public static final String OPPO_AD_BANNER = "4154464";
    /**
     * 小米正式
     */
    public static final String MI_AD_CHA = "a25953896901547a963e289611582fb4";
    public static final String MI_AD_BANNER = "7a82ffac5b1ea47bca49f03d9ebbf2a6";
    /**
     * 华为正式
     */
    public static final String HUAWEI_AD_SPLASH = "v25g73lkl9";
    public static final String HUAWEI_AD_CHA = "r1g1aw733z";
    public static final String HUAWEI_AD_BANNER = "m80idzbsmk";

    /**
     * Honor IDs are kept as digit strings rather than numeric types.
     */
    public static final String HONOR_AD_SPLASH = "2057347288351375360";
    public static final String HONOR_AD_BANNER = "2057347669187231744";
    public static final String HONOR_AD_CHA = "2057347514560675840";
    public static final String HONOR_APPID = "YOUR_HONOR_APP_ID";
    public static final String HONOR_APPKEY = "YOUR_HONOR_APP_KEY";
    /**
     * Like the QQ fields below, this is mutable static state rather than a compile-time constant.
     */
    public static String USER_ACTION_SET_ID = "YOUR_USER_ACTION_SET_ID";
    /**
     * android-QQ互联appid
     */
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
}
