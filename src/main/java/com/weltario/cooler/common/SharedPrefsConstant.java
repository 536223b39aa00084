/*
 * Defines the string keys under which the app's preference store keeps user, session, ad,
 * screen-recording and weather state; UserDataCacheManager passes these keys to SpManager to read
 * and write each value. The key text itself is what gets stored, so the string value, not the
 * field name, decides which saved entry a read finds.
 */
package com.weltario.cooler.common;

/**
 * sharedprefences 需要保持的key
 */
public class SharedPrefsConstant {

    /**
     * Kept alongside KEY_AESKEY_TIME and KEY_AESKEY_TIME_EXPIRESINTIME, which the cache manager
     * stores as longs that default to 0.
     */
    public static final String KEY_TEMP_AESKEY = "KEY_TEMP_AESKEY";           // 用户AESKEY
    public static final String KEY_CLICK_YINSI = "KEY_CLICK_YINSI";           // 用户是否点击隐私条款
    /**
     * Written both by setToken and by saveLoginInfo, and reset to an empty string by
     * logoutAndClearUserInfo.
     */
    public static final String KEY_TOKEN = "KEY_TOKEN";                       // 用户token
    /**
     * Holds a JSON array of ConfigureItem that Gson parses back; an empty value makes
     * getInitConfig return an empty list.
     */
    public static final String KEY_INIT_CONFIG = "KEY_INIT_CONFIG";           // 初始化配置
    public static final String KEY_OAID = "KEY_OAID";                         // oaid
    public static final String KEY_LOGIN_INFO = "KEY_LOGIN_INFO";             // 用户登录信息
    /**
     * The lowercase l is part of the stored key, so changing the string would make existing
     * installs read the default false and appear logged out.
     */
    public static final String KEY_USER_IS_lOGIN = "KEY_USER_IS_lOGIN";       // 用户是否登录
    /**
     * Read with a default of 0, but logoutAndClearUserInfo sets it to 1, so a logged-out user ends
     * in mode 1 even if it was never set before.
     */
    public static final String KEY_CHECK_PIONT = "KEY_CHECK_PIONT";           // 用户积分模式
    /**
     * Shared by saveLoginInfo, which stores a LoginResp as JSON, and saveUserInfo, which stores a
     * UserInfo; getUserInfo parses whichever was written last as a UserInfo.
     */
    public static final String KEY_USER_INFO = "KEY_USER_INFO";               // 用户登录信息
    /**
     * Stored as the decimal text of a long rather than as a long, so any reader must parse it the
     * way getLastCoolerTime does.
     */
    public static final String KEY_LAST_COOLER_TIME = "KEY_LAST_COOLER_TIME";               //最后一次降温时间
    public static final String KEY_IS_FIRST = "KEY_IS_FIRST";                 // 首次录屏
    public static final String KEY_IS_FIRST_VEDIO = "KEY_IS_FIRST_VEDIO";     // 首次录屏
    public static final String KEY_IS_LOCK = "KEY_IS_LOCK";                   // 录屏免登陆
    public static final String KEY_WX_VEDIO_NUMBER = "KEY_WX_VEDIO_NUMBER";   // 微信录屏个数
    public static final String KEY_VIDEO_RECORD_DATE = "KEY_VIDEO_RECORD_DATE"; // 日期记录
    /**
     * Holds the year, zero-based month and day of month concatenated without separators, and is
     * compared as a string against today's value.
     */
    public static final String KEY_FULLVEDIO_RED = "KEY_FULLVEDIO_RED";       // 全屏录屏红点
    public static final String KEY_IS_REWARD = "KEY_IS_REWARD";               // 数据合并之后奖励
    public static final String KEY_IS_HAS_SIM = "KEY_IS_HAS_SIM";             // Sim卡是否有信号
    public static final String KEY_IS_LOOK_PRIVATE = "KEY_IS_LOOK_PRIVATE";   // 查看私密相册
    public static final String KEY_IS_PHONE_LOGIN = "KEY_IS_PHONE_LOGIN";     // 手机登陆
    public static final String KEY_IS_RED = "KEY_IS_RED";                     // 红点
    public static final String KEY_INSTALL_TIME = "KEY_INSTALL_TIME";         // 安装时间
    public static final String KEY_ACTIVE_TIME = "KEY_ACTIVE_TIME";           //激活的时间
    public static final String KEY_IS_HAS_UPLOAD_RED = "KEY_IS_HAS_UPLOAD_RED";// 是否已上传红点状态
    public static final String KEY_AESKEY_TIME_EXPIRESINTIME = "KEY_AESKEY_TIME_EXPIRESINTIME";  //AES key 有效时长
    public static final String KEY_AESKEY_TIME = "KEY_AESKEY_TIME";                 //AES key 开始时间
    /**
     * Holds "yyyy-MM-dd|N", where N is today's total; the date part lets a new day read back as 0.
     */
    public static final String KEY_TODAY_TIME = "KEY_TODAY_TIME";                 //今天使用时长
    public static final String KEY_GET_BY_SYS_STEP = "KEY_GET_BY_SYS_STEP";                     //检测的步数
    public static final String KEY_SYS_STEP = "KEY_SYS_STEP";                                   //系统步数传感器
    public static final String KEY_SHOW_ON_AD_DATE = "KEY_SHOW_ON_AD_DATE";                                   //日期
    public static final String KEY_LOCATION_IP = "KEY_LOCATION_IP";                             // ip address
    public static final String KEY_CLOSE_AD_DATE = "KEY_CLOSE_AD_DATE";                           // 关闭广告
    public static final String KEY_INSTALL_DATE = "KEY_INSTALL_DATE";                           // 安装日期
    public static final String KEY_IS_SHOW_GOOD = "KEY_IS_SHOW_GOOD";                           // 是否显示好评
    public static final String KEY_IS_HAO_PING = "KEY_IS_HAO_PING";                             // 好评提醒
    public static final String KEY_IS_NOTIFY = "KEY_IS_NOTIFY";                           // 提醒
    public static final String KEY_TIP_NUMBER = "KEY_TIP_NUMBER";                           // 提醒次数
    public static final String KEY_TIP_JV_BAO_NUMBER = "KEY_TIP_JV_BAO_NUMBER";
    public static final String KEY_JVBAO_NUMBER = "KEY_JVBAO_NUMBER";
    public static final String KEY_WEATHER_CITY_LIST = "KEY_WEATHER_CITY_LIST";   // 城市列表
    public static final String KEY_WEATHER_NOW = "KEY_WEATHER_NOW";   // 实时天气
    public static final String KEY_WEATHER_AIR_NOW = "KEY_WEATHER_AIR_NOW";   // 实时空气质量
    public static final String KEY_WEATHER_FUTRUE_15 = "KEY_WEATHER_FUTRUE_15";  //15天预报
    public static final String KEY_WEATHER_FUTRUE_AIR_15 = "KEY_WEATHER_FUTRUE_AIR_15";  //空气质量15天预报
    public static final String KEY_WEATHER_LIVE_1 = "KEY_WEATHER_LIVE_1";  //1 天预报
    public static final String KEY_SHOW_MINI = "KEY_SHOW_MINI";                           //当日打开状态记录
    public static final String KEY_IS_UPLOAD = "KEY_IS_UPLOAD";                           //是否上传过OPPO设备的信息
    public static final String KEY_IS_UPLOAD_REGISTER = "KEY_IS_UPLOAD_REGISTER";         //是否上传过注册信息
}
