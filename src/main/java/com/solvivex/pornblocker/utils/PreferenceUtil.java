/*
 * Thin wrapper over one private SharedPreferences file. Each getInstance call returns a new
 * wrapper, but all wrappers read and write the same file, so a value written through one is seen
 * by the others. Reads fall back to "", false or 0 for missing keys, and writes use apply.
 */
package com.solvivex.pornblocker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvivex.pornblocker.base.App;

public class PreferenceUtil {
    private static final String PREFERENCE_NAME = "pornblocker_preferences";
    private final SharedPreferences sharedPreferences;

    public PreferenceUtil() {
        sharedPreferences = App.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance() {
        return new PreferenceUtil();
    }

    public String getString(String key) {
        // A missing key and a stored empty string read the same; use contain to tell them apart.
        return sharedPreferences.getString(key, "");
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        // apply updates the in-memory values before it returns, so an immediate getBoolean already
        // sees the new value, while the disk write happens in the background.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public void setLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public boolean contain(String key) {
        return sharedPreferences.contains(key);
    }

    public void removeKey(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    // same store as getString; the last argument (always true at the only call site) has no known use
    public String getFromPreference(Context context, String key, String defaultValue, boolean flag) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public void listenChanged(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds listeners only weakly, so the caller must keep its own reference
        // or the listener may stop being called.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }
}
