/*
 * Caches per-user and per-device state in the shared preference store through SpManager, with a
 * getter and a setter per SharedPrefsConstant key and a few helpers that encode dates, counters or
 * JSON into the stored strings. One instance is reached through getInstance and the nested
 * CacheHolder; it has no fields of its own, so every call reads or writes the store directly and
 * values persist across restarts. The session methods work together: saveLoginInfo sets the token,
 * user info and login flag, logoutAndClearUserInfo resets them, and tokenInvalidTip and logout
 * reset them before opening a new screen.
 */
package com.weltario.cooler.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.valbefen.androidlib.utils.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.cooler.activity.MainTabActivity;
import com.weltario.cooler.activity.user.LoginActivity;
import com.weltario.cooler.data.entity.ConfigureItem;
import com.weltario.cooler.data.entity.LoginDataInfo;
import com.weltario.cooler.data.entity.UserInfo;
import com.weltario.cooler.net.resp.LoginResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UserDataCacheManager {

    /**
     * Private, so the CacheHolder instance is the only one created.
     */
    private UserDataCacheManager (){

    }

    public static UserDataCacheManager getInstance() {
        return CacheHolder.getInstance();
    }

    /**
     * @return 获取当天检查弹窗状态
     */
    public String getOpenMiniDay(){
        // Returns an empty string when nothing has been recorded, whatever format callers of
        // setOpenMiniDay use.
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_SHOW_MINI, "");
    }

    /**
     * @param miniday 记录打开状态
     */
    public void setOpenMiniDay(String miniday){
        SpManager.getInstance().put(SharedPrefsConstant.KEY_SHOW_MINI, miniday);

    }

    public ArrayList<ConfigureItem> getInitConfig() {
        // Starts as an empty list, so a missing or empty cache yields an empty list rather than
        // null.
        ArrayList<ConfigureItem> mList = new ArrayList<>();
        String cacheStr = SpManager.getInstance().get(SharedPrefsConstant.KEY_INIT_CONFIG, "");
         if (!TextUtils.isEmpty(cacheStr)){
             Gson gson = new Gson();
             // The anonymous TypeToken subclass carries the generic element type, which Gson needs
             // in order to build ConfigureItem objects instead of untyped maps.
             mList = gson.fromJson(cacheStr, new TypeToken<ArrayList<ConfigureItem>>() {}.getType());
         }
        return mList;
    }


    public void setInitConfig(ArrayList<ConfigureItem> item) {
        // A null argument is ignored, which leaves any earlier cached configuration in place.
        if (item != null){
            SpManager.getInstance().put(SharedPrefsConstant.KEY_INIT_CONFIG, JsonUtils.toJsonString(item));
        }

    }

    /**
     * @return AES key 有效时长
     */
    public long getAesKeyTimeExpiresInTime() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_AESKEY_TIME_EXPIRESINTIME, 0L);
    }

    /**
     * 设置 AES key 有效时长
     */
    public void setAesKeyTimeExpiresInTime(long item) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_AESKEY_TIME_EXPIRESINTIME, item);
    }

    public long getAesKeyTime() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_AESKEY_TIME, 0L);
    }

    public void setAesKeyTime(long item) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_AESKEY_TIME, item);
    }

    /**
     * 今天使用时长，缓存格式为 "yyyy-MM-dd|时长"，非当天返回 0
     */
    public int getTodayPlayTime() {
        // A new formatter is built on each call; its pattern must match the one in
        // setTodayPlayTime, or the date check never succeeds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();

        int result = 0;
        String cacheStr = SpManager.getInstance().get(SharedPrefsConstant.KEY_TODAY_TIME, "");
        if (!TextUtils.isEmpty(cacheStr)){
            // split takes a regular expression, so the pipe is escaped; an unescaped "|" is an
            // empty alternation and would split between every character.
            String[] arr = cacheStr.split("\\|");
            // Example: a value written today as "<today>|45" returns 45, while a value written on
            // any earlier day returns 0 because its date part differs.
            if (arr[0].equals(sdf.format(today))){
                result = Integer.parseInt(arr[1]);
            }else {
                result = 0;
            }
        }else {
            result = 0;
        }
        return result;
    }

    /**
     * 时长
     */
    public void setTodayPlayTime(int num) {
        String resultStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();
        // The cached value is read, but both branches below build the same string, so the stored
        // entry is always replaced by today's date and num and never added to; callers must pass
        // the running total.
        String cacheStr = SpManager.getInstance().get(SharedPrefsConstant.KEY_TODAY_TIME, "");
        if (TextUtils.isEmpty(cacheStr)){
            resultStr = sdf.format(today) +"|" +num;
        }else {
             resultStr = sdf.format(today) +"|" +num;
        }

        SpManager.getInstance().put(SharedPrefsConstant.KEY_TODAY_TIME, resultStr);
    }

    public void setPhone(boolean item) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_PHONE_LOGIN, item);
    }

    /**
     * The caller supplies the key, so this method and setUserInfoListDes work on any preference
     * entry, not only the keys in SharedPrefsConstant.
     */
    public String getUserInfoListDes(String path) {
        return SpManager.getInstance().get(path, "");
    }

    /**
     * 存储用户资料设置
     *
     * @param key
     * @param value
     */
    public void setUserInfoListDes(String key, String value) {
        SpManager.getInstance().put(key, value);
    }

    public void setTempAesKey(String item) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_TEMP_AESKEY, item);
    }

    public String getTempAesKey() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_TEMP_AESKEY, "");
    }


    /**
     * @return 是否点击过隐私条款
     */
    public boolean getKeyYinSi() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_CLICK_YINSI, false);
    }

    public void setKeyYinSi(boolean isClick) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_CLICK_YINSI, isClick);
    }

    /**
     * @return 时间
     */
    public long getInstallTime() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_INSTALL_TIME, 0L);
    }

    public void setInstallTime(long isClick) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_INSTALL_TIME, isClick);
    }

    public String getToken() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_TOKEN, "");
    }

    public void setToken(String isClick) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_TOKEN, isClick);
    }


    public boolean isReward() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_REWARD, false);
    }

    public void setReward(boolean reward) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_REWARD, reward);
    }

    /**
     * 保存登录后信息
     */
    public void saveLoginInfo(LoginResp info) {
        // A null response writes nothing, so the previous token and login flag stay as they were.
        if (info != null) {
            // The LoginResp goes under the same key that saveUserInfo uses, so the next
            // getUserInfo parses this login response as a UserInfo.
            SpManager.getInstance().put(SharedPrefsConstant.KEY_USER_INFO, JsonUtils.toJsonString(info));
            SpManager.getInstance().put(SharedPrefsConstant.KEY_TOKEN, info.token);
            SpManager.getInstance().put(SharedPrefsConstant.KEY_USER_IS_lOGIN, true);
        }
    }


    public boolean isSIMScardEnable() {
        // Defaults to true, so the device counts as having SIM signal until false is stored.
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_HAS_SIM, true);
    }

    public void setSIMScardEnable(boolean enable) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_HAS_SIM, enable);
    }


    public boolean isHasUploadRed() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_HAS_UPLOAD_RED, false);
    }

    public void setHasUploadRed(boolean enable) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_HAS_UPLOAD_RED, enable);
    }


    public int getRedDeviceStatus() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_RED, 0);
    }

    public void setRedDeviceStatus(int enable) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_RED, enable);
    }

    /*
    好评提醒
     */
    public void setHaoPing() {
        // A one-way switch: isShowhaoPing reads true until this stores false, and nothing in this
        // class sets it back.
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_HAO_PING, false);
    }

    public boolean isShowhaoPing() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_HAO_PING, true);
    }

    /**
     * @return 0 微信模式  1 积分模式
     */
    public int getCheckpoint() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_CHECK_PIONT, 0);
    }

    /**
     * 0 微信模式  1 积分模式
     *
     * @param info
     */
    public void setCheckpoint(int info) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_CHECK_PIONT, info);
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserInfo info) {
        if (info != null) {
            SpManager.getInstance().put(SharedPrefsConstant.KEY_USER_INFO, JsonUtils.toJsonString(info));
        }
    }

    /**
     * 用户信息
     */
    public UserInfo getUserInfo() {
        // Because of the "{}" default, a key that was never written parses into a UserInfo with
        // default fields; only an explicitly empty value, such as the one logoutAndClearUserInfo
        // writes, returns null.
        String goldInfoStr = SpManager.getInstance().get(SharedPrefsConstant.KEY_USER_INFO, "{}");
        if (!TextUtils.isEmpty(goldInfoStr)) {
            return JsonUtils.gsonToBean(goldInfoStr, UserInfo.class);
        }
        return null;
    }

    /**
     * 获取手机登录信息
     */
    public LoginDataInfo getLoginInfo() {
        // Uses the single-argument get, so no default is given here; an empty stored value, such
        // as the one written on logout, returns null.
        String goldInfoStr = SpManager.getInstance().get(SharedPrefsConstant.KEY_LOGIN_INFO);
        if (!TextUtils.isEmpty(goldInfoStr)) {
            return JsonUtils.gsonToBean(goldInfoStr, LoginDataInfo.class);
        }
        return null;
    }

    /**
     * 首次录屏
     */
    public void setFirst() {
        // Like setLock below, this only clears a flag that reads true until it is first called.
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_FIRST, false);
    }

    public boolean isFirst() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_FIRST, true);
    }

    /**
     * 录屏设置密码
     */
    public void setLock() {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_LOCK, false);
    }

    /**
     * 是否第一次
     */
    public boolean isLock() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_LOCK, true);
    }

    public boolean isLogin() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_USER_IS_lOGIN, false);
    }


    /**
     * 注销
     */
    public void logoutAndClearUserInfo() {
        // KEY_TOKEN is cleared here, so getToken returns "" after logout.
        SpManager.getInstance().put(SharedPrefsConstant.KEY_TOKEN, "");
        // The check-point mode is set to 1 below even though getCheckpoint defaults to 0, so after
        // logout the stored mode is 1.
        SpManager.getInstance().put(SharedPrefsConstant.KEY_USER_IS_lOGIN, false);
        SpManager.getInstance().put(SharedPrefsConstant.KEY_LOGIN_INFO, "");
        SpManager.getInstance().put(SharedPrefsConstant.KEY_USER_INFO, "");
        SpManager.getInstance().put(SharedPrefsConstant.KEY_CHECK_PIONT, 1);
    }

    /**
     * 统一处理注销登录逻辑
     */
    public void tokenInvalidTip(Context context) {
        // Goes through getInstance, which returns this same singleton, so it is the same as
        // calling logoutAndClearUserInfo directly.
        UserDataCacheManager.getInstance().logoutAndClearUserInfo();
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen, and together with
        // CLEAR_TASK it removes the existing back stack, so the user cannot go back to logged-in
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, because it is cast and finished after MainTabActivity
     * starts; any other Context throws ClassCastException.
     */
    public void logout(Context context) {
        logoutAndClearUserInfo();
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }


    /**
     * 录屏红点
     */
    public void setFullVedioRed() {
        // Calendar.MONTH is zero-based and the parts are appended without separators;
        // isSHowFullVedioRed builds its string the same way, so the two must change together.
        Calendar calendar = Calendar.getInstance();
        StringBuffer s = new StringBuffer();
        s.append(calendar.get(Calendar.YEAR));
        s.append(calendar.get(Calendar.MONTH));
        s.append(calendar.get(Calendar.DATE));
        SpManager.getInstance().put(SharedPrefsConstant.KEY_FULLVEDIO_RED, s.toString());
    }

    /**
     * @return 今天尚未记录时返回 true
     */
    public boolean isSHowFullVedioRed() {
        Calendar calendar = Calendar.getInstance();
        StringBuffer s = new StringBuffer();
        s.append(calendar.get(Calendar.YEAR));
        s.append(calendar.get(Calendar.MONTH));
        s.append(calendar.get(Calendar.DATE));
        String showRed = SpManager.getInstance().get(SharedPrefsConstant.KEY_FULLVEDIO_RED, "");
        // Only an exact match with today's string hides the dot; an empty cache or a value from
        // another day returns true.
        if (s.toString().equals(showRed)) {
            return false;
        } else {
            return true;
        }
    }


    /*************************************************************************************************************************/
    /*录屏相关缓存信息*/
    /*************************************************************************************************************************/
    public int getWxVedioNumber() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_WX_VEDIO_NUMBER, 0);
    }

    /**
     * 微信录屏
     *
     * @param isReset 0 清零，其他值加一
     */
    public void setWxVedioNumber(int isReset) {
        // Example: with 4 stored, a call with 1 stores 5 and a call with 0 stores 0; the increment
        // is computed first and then dropped on reset.
        int oldNumber = SpManager.getInstance().get(SharedPrefsConstant.KEY_WX_VEDIO_NUMBER, 0);
        oldNumber = oldNumber + 1;
        if (isReset == 0) {
            oldNumber = 0;
        }
        SpManager.getInstance().put(SharedPrefsConstant.KEY_WX_VEDIO_NUMBER, oldNumber);
    }

    /**
     * @return 微信次数
     */
    public String getWxVedioNumberStr() {
        int oldNumber = SpManager.getInstance().get(SharedPrefsConstant.KEY_WX_VEDIO_NUMBER, 0);
        // Example: 100 shows "99+", 7 shows "7", and 0 shows an empty string, so no count is
        // displayed.
        if (oldNumber > 99) {
            return "99+";
        } else if (oldNumber == 0) {
            return "";
        } else {
            return String.valueOf(oldNumber);
        }
    }

    /**
     * @return 日记录下来日期
     */
    public String getVideoRecordDate() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_VIDEO_RECORD_DATE, "");
    }

    /**
     * @param info 当前日期记录
     */
    public void setVideoRecordDate(String info) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_VIDEO_RECORD_DATE, info);
    }

    public long getLastCoolerTime() {
        // setLastCoolerTime stores this value as text; the "0" default gives 0 when no time has
        // been saved.
        return Long.parseLong(SpManager.getInstance().get(SharedPrefsConstant.KEY_LAST_COOLER_TIME, "0"));
    }

    public void setLastCoolerTime(long info) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_LAST_COOLER_TIME, String.valueOf(info));
    }

    /*************************************************************************************************************************/
    /*录屏相关缓存信息*/
    /*************************************************************************************************************************/


    /**
     * 获取Oaid
     */
    public String getOaid() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_OAID, "");
    }

    /**
     * oaid
     */
    public void setOaid(String content) {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_OAID, content);
    }

    public void setFirstVedio() {
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_FIRST_VEDIO, false);
    }

    public boolean isFirstVedio() {
        // Defaults to true, so the first-video state holds until setFirstVedio stores false.
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_FIRST_VEDIO, true);
    }


    public void setLookPrivate(){
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_LOOK_PRIVATE, true);
    }

    public boolean isLookPrivate() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_LOOK_PRIVATE, false);
    }

    public String getShowOneAdDate(){
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_SHOW_ON_AD_DATE, "");
    }

    public void setShowOneAdDate(String content){
        SpManager.getInstance().put(SharedPrefsConstant.KEY_SHOW_ON_AD_DATE, content);
    }
    public String getInstallDate(){
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_INSTALL_DATE, "");
    }

    public void setInstallDate(String content){
        SpManager.getInstance().put(SharedPrefsConstant.KEY_INSTALL_DATE, content);
    }

    public String getCloseAdDate(){
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_CLOSE_AD_DATE, "");
    }

    public void setCloseAdDate(String content){
        SpManager.getInstance().put(SharedPrefsConstant.KEY_CLOSE_AD_DATE, content);
    }

    public boolean isShowhaop(){
      return   SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_SHOW_GOOD, true);
    }

    public void setShowhaop(boolean user){
         SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_SHOW_GOOD,user);
    }

    public boolean getNotify(){
      return   SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_NOTIFY, true);
    }

    public void setNotify(boolean info){
         SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_NOTIFY,info);
    }

    //oppo信息上传
    public void setUploadOppo(){
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_UPLOAD, true);
    }
    public boolean  isUploadOppo() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_UPLOAD, false);
    }


    public void setUploadRegister(){
        SpManager.getInstance().put(SharedPrefsConstant.KEY_IS_UPLOAD_REGISTER, true);
    }

    public boolean  isUploadRegister() {
        return SpManager.getInstance().get(SharedPrefsConstant.KEY_IS_UPLOAD_REGISTER, false);
    }


    public static class CacheHolder {
        /**
         * Created when CacheHolder is first initialized, which happens on the first getInstance
         * call; the JVM's class initialization guarantees a single instance even when first calls
         * run at the same time.
         */
        private static final UserDataCacheManager mInstance = new UserDataCacheManager();

        public static UserDataCacheManager getInstance() {
            return mInstance;
        }
    }

}
