/*
 * Wraps one private SharedPreferences file in a process-wide singleton with typed get and put
 * pairs. Reads go to the in-memory preferences. Each put opens its own editor and commits with
 * apply, so the next get sees the value at once while the disk write happens in the background.
 */
package com.weltario.cooler.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltario.cooler.MApp;

/**
 * The app's one SharedPreferences file. getInstance() takes the context from MApp, so it works
 * from MApp.onCreate on.
 */
public class SpManager {

    private static final String SP_NAME = "cooler_sp";

    private static SpManager instance;

    /**
     * The application context the singleton was built for; getInstance compares against it to
     * decide whether to rebuild.
     */
    private final Context context;
    private final SharedPreferences sp;

    private SpManager(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpManager getInstance() {
        return getInstance(MApp.getInstance());
    }

    /**
     * Synchronized, so two threads cannot both see null and build two managers.
     */
    public static synchronized SpManager getInstance(Context context) {
        // Falls back to the passed context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new Application (a new process, or a new test) gets its own manager.
        if (instance == null || instance.context != app) {
            instance = new SpManager(app);
        }
        return instance;
    }

    public String get(String key) {
        // A missing key reads as an empty string, not null.
        return sp.getString(key, "");
    }

    public String get(String key, String defVal) {
        return sp.getString(key, defVal);
    }

    /**
     * The typed getters throw ClassCastException when the key holds another type, e.g. get(key, 0)
     * on a key written with put(key, "5").
     */
    public boolean get(String key, boolean defVal) {
        return sp.getBoolean(key, defVal);
    }

    public int get(String key, int defVal) {
        return sp.getInt(key, defVal);
    }

    public long get(String key, long defVal) {
        return sp.getLong(key, defVal);
    }

    public float get(String key, float defVal) {
        return sp.getFloat(key, defVal);
    }

    public void put(String key, String value) {
        // Each put is a separate edit and apply, so writing several keys this way makes several
        // edits.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }
}
