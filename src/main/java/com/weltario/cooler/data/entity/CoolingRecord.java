/*
 * Stores cooling results as a JSON array in a private SharedPreferences file and turns them back
 * into CoolingRecord objects. Each static operation works on the whole list: loadList parses it
 * fresh, the caller changes that in-memory copy, and saveList writes it all back. No state is kept
 * between calls. deleteAllRecords is the one path that skips this round trip and removes the key
 * directly. saveRecord and importRecords keep the list newest first and trimmed to MAX_RECORDS
 * entries.
 */
package com.weltario.cooler.data.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.user.AppSettings;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 降温记录数据实体类
 */
public class CoolingRecord implements Serializable {
    private static final String TAG = "CoolingRecord";
    private static final String PREFS_NAME = "cooling_records_prefs";
    private static final String KEY_RECORDS = "cooling_records_json";
    private static final int MAX_RECORDS = 100; // 最多保存100条记录

    private long timestamp;      // 时间戳
    private float tempBefore;     // 降温前温度
    private float tempAfter;      // 降温后温度
    private float tempDiff;       // 温度下降值
    private String coolingMode;   // 降温模式

    /**
     * Gson builds records through this no-argument constructor in loadList, then fills every field
     * from JSON, tempDiff included.
     */
    public CoolingRecord() {
    }

    public CoolingRecord(long timestamp, float tempBefore, float tempAfter, String coolingMode) {
        this.timestamp = timestamp;
        this.tempBefore = tempBefore;
        this.tempAfter = tempAfter;
        // tempDiff is fixed here from the two inputs. setTempBefore and setTempAfter do not
        // recompute it; only setTempDiff changes it.
        this.tempDiff = tempBefore - tempAfter;
        this.coolingMode = coolingMode;
    }

    /**
     * 获取所有降温记录（按时间倒序）
     */
    public static List<CoolingRecord> getAllRecords(Context context) {
        // loadList returns a newly built list, so sorting it leaves the stored order untouched.
        List<CoolingRecord> records = loadList(context);
        // 按时间倒序排列
        Collections.sort(records, (a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        return records;
    }

    /**
     * 保存降温记录
     */
    public static void saveRecord(Context context, float tempBefore, float tempAfter, String coolingMode) {

        // 距上次降温超过30分钟时降温前温度上调3度，否则下调3度
        if(System.currentTimeMillis() - AppSettings.getInstance().getLastCoolerTime() > 1000 * 60 * 30){
            tempBefore+=3;
        }else{
            tempBefore-=3;
        }
        tempAfter-=3;
        // The timestamp is always the current clock. Example with tempBefore 40 and tempAfter 35:
        // if more than 1,800,000 ms (30 minutes) have passed since getLastCoolerTime, the stored
        // values are 43 and 32 with tempDiff 11; otherwise they are 37 and 32 with tempDiff 5.
        CoolingRecord record = new CoolingRecord(System.currentTimeMillis(), tempBefore, tempAfter, coolingMode);

        // 加载现有记录
        List<CoolingRecord> records = loadList(context);

        // 添加新记录（插入到列表开头）
        records.add(0, record);

        // 如果超过最大数量，删除旧记录（保留最新的MAX_RECORDS条）
        if (records.size() > MAX_RECORDS) {
            // Drops entries from index 100 onward. Those are the oldest, because the new record
            // sits at index 0 and the writers here keep the stored list newest first.
            records = records.subList(0, MAX_RECORDS);
        }

        // 保存到 SharedPreferences
        saveList(context, records);

        // Logs the adjusted temperatures, not the values the caller passed in.
        Log.d(TAG, "降温记录已保存: " + tempBefore + "°C -> " + tempAfter + "°C, 模式: " + coolingMode);
    }

    /**
     * 删除指定记录
     */
    public static void deleteRecord(Context context, int position) {
        List<CoolingRecord> records = loadList(context);
        // position indexes the stored order, which is newest first as written by saveRecord and
        // importRecords. Negative or too-large positions change nothing and skip the write.
        if (position >= 0 && position < records.size()) {
            records.remove(position);
            saveList(context, records);
        }
    }

    /**
     * 导入记录：时间和温度原样保留，存储仍按时间倒序，最多 MAX_RECORDS 条
     */
    public static void importRecords(Context context, List<CoolingRecord> imported) {
        List<CoolingRecord> records = loadList(context);
        // Imported records keep their own timestamps and temperatures. Duplicates are not
        // detected, so importing the same records twice stores them twice. A null list throws from
        // addAll.
        records.addAll(imported);
        Collections.sort(records, (a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        // The merge is sorted newest first before trimming, so imported records older than the
        // newest 100 are dropped.
        saveList(context, records.size() > MAX_RECORDS ? records.subList(0, MAX_RECORDS) : records);
    }

    /**
     * 删除所有降温记录
     */
    public static void deleteAllRecords(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // Removes the key instead of storing an empty array; loadList reads a missing key as an
        // empty list. apply() finishes the write in the background.
        prefs.edit().remove(KEY_RECORDS).apply();
        Log.d(TAG, "所有降温记录已删除");
    }

    // ========== Getter/Setter ==========

    public long getTimestamp() {
        return timestamp;
    }

    public float getTempBefore() {
        return tempBefore;
    }

    public float getTempAfter() {
        return tempAfter;
    }

    public float getTempDiff() {
        return tempDiff;
    }

    public String getCoolingMode() {
        return coolingMode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTempBefore(float tempBefore) {
        this.tempBefore = tempBefore;
    }

    public void setTempAfter(float tempAfter) {
        this.tempAfter = tempAfter;
    }

    public void setTempDiff(float tempDiff) {
        this.tempDiff = tempDiff;
    }

    public void setCoolingMode(String coolingMode) {
        this.coolingMode = coolingMode;
    }

    // ========== 辅助方法 ==========

    private static SharedPreferences getPrefs(Context context) {
        // Goes through the application context, so any Context passed in reaches the same
        // preferences file.
        return context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static List<CoolingRecord> loadList(Context context) {
        try {
            SharedPreferences prefs = getPrefs(context);
            String json = prefs.getString(KEY_RECORDS, null);
            // A missing key and an empty string both mean no records have been stored yet.
            if (json == null || json.isEmpty()) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CoolingRecord objects rather than maps.
            Type type = new TypeToken<List<CoolingRecord>>(){}.getType();
            List<CoolingRecord> list = gson.fromJson(json, type);
            // fromJson returns null for the JSON literal null, which is read here as an empty
            // list.
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            // Unparseable JSON is logged and read as empty. The next save then replaces the stored
            // text with the new list.
            Log.e(TAG, "加载降温记录失败", e);
            return new ArrayList<>();
        }
    }

    private static void saveList(Context context, List<CoolingRecord> list) {
        try {
            SharedPreferences prefs = getPrefs(context);
            Gson gson = new Gson();
            String json = gson.toJson(list);
            // commit() writes synchronously before returning; its boolean result is not checked.
            prefs.edit().putString(KEY_RECORDS, json).commit();
            Log.d(TAG, "降温记录列表已保存，共" + list.size() + "条");
        } catch (Exception e) {
            Log.e(TAG, "保存降温记录失败", e);
        }
    }
}
