/*
 * Wraps the app's key-value store behind one shared instance, with typed get and put calls for
 * login data, tokens, ad-removal state, daily counters, configuration and arbitrary keys. Most
 * methods read or write a single key through SpManager, while isAdRemoved combines two keys and
 * startSplash, goToLogin and goToMainTab also launch an activity, the last two after clearing
 * login state. Some values, such as the remove-ad and last-cooler times, are stored as strings and
 * parsed back on read, and the daily counters use a "date|count" string that only counts when the
 * date is today.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.cooler.MApp;
import com.weltario.cooler.activity.MainTabActivity;
import com.weltario.cooler.activity.SplashCSJActivity;
import com.weltario.cooler.activity.user.LoginActivity;
import com.weltario.cooler.common.SpManager;
import com.weltario.cooler.data.entity.ConfigureItem;
import com.weltario.cooler.data.entity.UserInfo;
import com.weltario.cooler.net.resp.LoginResp;

import cn.valbefen.androidlib.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppSettings {
  public AppSettings() {

  }

  /**
   * Reads the day's count under KEY_TODAY_NUMBER and ends the whole process when it exceeds 1;
   * otherwise it writes 1 under KEY_TODAY_TIME, opens the splash screen as a fresh task and
   * finishes the caller. The context must be an Activity, or the cast after startActivity throws
   * ClassCastException.
   */
  public void startSplash(Context context) {
    int number = getTodayNumber();
    if (number > 1) {
      System.exit(0);
      return;
    }
    saveTodayTime(1);
    Intent intent = new Intent(context, SplashCSJActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
    Activity activity = (Activity)context;
    activity.finish();
  }

  /**
   * Stores the whole response as JSON under KEY_USER_INFO, which getUserInfo later reads back as a
   * UserInfo; a null response changes nothing.
   */
  public void saveLogin(LoginResp loginResp) {
    if (loginResp != null) {
      SpManager.getInstance().put("KEY_USER_INFO", JsonUtils.toJson(loginResp));
      SpManager.getInstance().put("KEY_TOKEN", loginResp.token);
      SpManager.getInstance().put("KEY_USER_IS_lOGIN", true);
    }
  }

  /**
   * 保存当天的次数，格式为 "yyyy-MM-dd|次数"
   */
  public void saveTodayNumber(int number) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Date now = new Date();
    // Whatever was stored before, the new value is today's date, a bar and number, so number 2
    // gives the formatted date followed by |2 and replaces any earlier count.
    String value =
        TextUtils.isEmpty(SpManager.getInstance().get("KEY_TODAY_NUMBER", "")) ? format.format(
            now) + "|" + number : format.format(now) + "|" + number;
    SpManager.getInstance().put("KEY_TODAY_NUMBER", value);
  }

  /**
   * 保存当天的次数，格式为 "yyyy-MM-dd|次数"
   */
  public void saveTodayTime(int number) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Date now = new Date();
    String value =
        TextUtils.isEmpty(SpManager.getInstance().get("KEY_TODAY_TIME", "")) ? format.format(now)
            + "|"
            + number : format.format(now) + "|" + number;
    SpManager.getInstance().put("KEY_TODAY_TIME", value);
  }

  public void goToLogin(Context context) {
    clearLoginState();
    // 跳到登录页
    Intent intent = new Intent(context, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }

  public boolean isPrivacyLinkClicked() {
    // False until setPrivacyLinkClicked stores a value.
    return SpManager.getInstance().get("KEY_CLICK_YINSI", false);
  }

  /**
   * True when the reward flag is set, or when a remove-ad time was stored less than 24 hours
   * (86,400,000 ms) ago: a time saved 23 hours ago counts, one saved 25 hours ago does not, and
   * the default 0 never counts.
   */
  public boolean isAdRemoved() {
    if (SpManager.getInstance().get("KEY_IS_REWARD", false)) {
      return true;
    }
    long time = getRemoveAdTime();
    return time > 0 && (System.currentTimeMillis() - time < 24 * 60 * 60 * 1000);
  }

  /**
   * Returns an empty list when nothing is stored; otherwise the JSON written by saveInitConfig is
   * parsed back with Gson into ConfigureItem objects.
   */
  public ArrayList<ConfigureItem> getInitConfigList() {
    ArrayList<ConfigureItem> list = new ArrayList<>();
    String value = SpManager.getInstance().get("KEY_INIT_CONFIG", "");
    if (!TextUtils.isEmpty(value)) {
      Gson gson = new Gson();
      list = gson.fromJson(value, new TypeToken<ArrayList<ConfigureItem>>() {
      }.getType());
    }
    return list;
  }

  /**
   * saveRemoveAdTime stores the time as a string; the "0" default means it was never set, and a
   * non-numeric value throws NumberFormatException.
   */
  public long getRemoveAdTime() {
    return Long.parseLong(SpManager.getInstance().get("KEY_REMOVE_AD_TIME", "0"));
  }

  /**
   * 读取当天的次数，日期不是今天时返回 0
   */
  public int getTodayNumber() {
    // The stored value splits at the bar into date and count, and the count is used only when the
    // date equals today's date in the device's default time zone: today's date with |3 gives 3,
    // yesterday's gives 0.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Date now = new Date();
    String value = SpManager.getInstance().get("KEY_TODAY_NUMBER", "");
    int number = 0;
    if (!TextUtils.isEmpty(value)) {
      String[] values = value.split("\\|");
      if (values[0].equals(format.format(now))) {
        number = Integer.parseInt(values[1]);
      }
    }
    return number;
  }

  /**
   * 读取当天的次数，日期不是今天时返回 0
   */
  public int getTodayTime() {
    // Same parsing as getTodayNumber, applied to the KEY_TODAY_TIME value that saveTodayTime and
    // startSplash write.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Date now = new Date();
    String value = SpManager.getInstance().get("KEY_TODAY_TIME", "");
    int number = 0;
    if (!TextUtils.isEmpty(value)) {
      String[] values = value.split("\\|");
      if (values[0].equals(format.format(now))) {
        number = Integer.parseInt(values[1]);
      }
    }
    return number;
  }

  public UserInfo getUserInfo() {
    UserInfo userInfo = null;
    // With the "{}" default a missing key still parses to a UserInfo, while the empty string
    // stored by clearLoginState makes this return null.
    String value = SpManager.getInstance().get("KEY_USER_INFO", "{}");
    if (!TextUtils.isEmpty(value)) {
      userInfo = JsonUtils.fromJson(value, UserInfo.class);
    }
    return userInfo;
  }

  public void goToMainTab(Context context) {
    clearLoginState();
    Intent intent = new Intent(context, MainTabActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
    Activity activity = (Activity)context;
    activity.finish();
  }

  /**
   * Resets token, login flag, stored login and user info, sets KEY_CHECK_PIONT to 1 and drops the
   * in-memory member info held by MApp.
   */
  public void clearLoginState() {
    SpManager.getInstance().put("KEY_TOKEN", "");
    SpManager.getInstance().put("KEY_USER_IS_lOGIN", false);
    SpManager.getInstance().put("KEY_LOGIN_INFO", "");
    SpManager.getInstance().put("KEY_USER_INFO", "");
    SpManager.getInstance().put("KEY_CHECK_PIONT", 1);
    MApp.getInstance().setUserMemberInfo(null);
  }

  /**
   * The instance is created when Holder is first initialised, which the JVM does once and
   * thread-safely, so every getInstance call returns the same object.
   */
  public static class Holder {
    public static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
      return INSTANCE;
    }
  }

  public static AppSettings getInstance() {
    return Holder.getInstance();
  }

  public boolean getBoolean(String key, boolean defVal) {
    return SpManager.getInstance().get(key, defVal);
  }

  public float getFloat(String key, float defVal) {
    return SpManager.getInstance().get(key, defVal);
  }

  public long getInstallTime() {
    return SpManager.getInstance().get("KEY_INSTALL_TIME", 0L);
  }

  public int getInt(String key, int defVal) {
    return SpManager.getInstance().get(key, defVal);
  }

  /**
   * saveLastCoolerTime stores this as a string that is parsed back here; the "0" default stands
   * for no recorded time.
   */
  public long getLastCoolerTime() {
    return Long.parseLong(SpManager.getInstance().get("KEY_LAST_COOLER_TIME", "0"));
  }

  public String getOaid() {
    return SpManager.getInstance().get("KEY_OAID", "");
  }

  public String getString(String key, String defVal) {
    return SpManager.getInstance().get(key, defVal);
  }

  public String getAesKey() {
    return SpManager.getInstance().get("KEY_TEMP_AESKEY", "");
  }

  public String getToken() {
    return SpManager.getInstance().get("KEY_TOKEN", "");
  }

  public String getStringOrEmpty(String key) {
    return SpManager.getInstance().get(key, "");
  }

  /**
   * Defaults to true until setNotFirstLaunch writes false.
   */
  public boolean isFirstLaunch() {
    return SpManager.getInstance().get("KEY_IS_FIRST", true);
  }

  public boolean isLoggedIn() {
    return SpManager.getInstance().get("KEY_USER_IS_lOGIN", false);
  }

  public void putBoolean(String key, boolean value) {
    SpManager.getInstance().put(key, value);
  }

  public void putFloat(String key, float value) {
    SpManager.getInstance().put(key, value);
  }

  public void putInt(String key, int value) {
    SpManager.getInstance().put(key, value);
  }

  public void putString(String key, String value) {
    SpManager.getInstance().put(key, value);
  }

  public void saveUserInfo(UserInfo userInfo) {
    if (userInfo != null) {
      SpManager.getInstance().put("KEY_USER_INFO", JsonUtils.toJson(userInfo));
    }
  }

  public void saveAesKeyTime(long nums) {
    SpManager.getInstance().put("KEY_AESKEY_TIME", nums);
  }

  public void saveAesKeyExpireTime(long nums) {
    SpManager.getInstance().put("KEY_AESKEY_TIME_EXPIRESINTIME", nums);
  }

  public long getAesKeyTime() {
    return SpManager.getInstance().get("KEY_AESKEY_TIME", 0L);
  }

  public long getAesKeyExpireTime() {
    return SpManager.getInstance().get("KEY_AESKEY_TIME_EXPIRESINTIME", 0L);
  }

  public void setNotFirstLaunch() {
    SpManager.getInstance().put("KEY_IS_FIRST", false);
  }

  public void saveInitConfig(ArrayList<ConfigureItem> items) {
    if (items != null) {
      SpManager.getInstance().put("KEY_INIT_CONFIG", JsonUtils.toJson(items));
    }
  }

  public void saveInstallTime(long time) {
    SpManager.getInstance().put("KEY_INSTALL_TIME", time);
  }

  public void setPrivacyLinkClicked(boolean clicked) {
    SpManager.getInstance().put("KEY_CLICK_YINSI", clicked);
  }

  public void saveLastCoolerTime(long time) {
    SpManager.getInstance().put("KEY_LAST_COOLER_TIME", String.valueOf(time));
  }

  public void saveOaid(String oaid) {
    SpManager.getInstance().put("KEY_OAID", oaid);
  }

  public void saveShowMini(String showMini) {
    SpManager.getInstance().put("KEY_SHOW_MINI", showMini);
  }

  /**
   * 标记是否是输入手机号登录
   */
  public void setPhoneLogin(boolean b) {
    SpManager.getInstance().put("KEY_IS_PHONE_LOGIN", b);
  }

  public void saveRemoveAdTime(long time) {
    SpManager.getInstance().put("KEY_REMOVE_AD_TIME", String.valueOf(time));
  }

  public void setReward(boolean reward) {
    SpManager.getInstance().put("KEY_IS_REWARD", reward);
  }

  public void saveAesKey(String key) {
    SpManager.getInstance().put("KEY_TEMP_AESKEY", key);
  }

  public void saveToken(String token) {
    SpManager.getInstance().put("KEY_TOKEN", token);
  }

  public void saveString(String key, String value) {
    SpManager.getInstance().put(key, value);
  }
}
