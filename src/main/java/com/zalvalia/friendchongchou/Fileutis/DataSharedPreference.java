/*
 * Stores objects as JSON strings in a private preferences file named by the caller, using Gson to
 * convert in both directions. Each key holds one object, and saving a null value removes the key.
 */
package com.zalvalia.friendchongchou.Fileutis;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 以json保存对象到SharedPreferences
 */
public class DataSharedPreference {
    private SharedPreferences preferences;
    private Gson gson = new Gson();

    public DataSharedPreference(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    //没有保存时返回null
    public <T> T getObject(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        // The caller must pass a class that matches the stored JSON, because Gson rebuilds the
        // object from its fields.
        return json == null ? null : gson.fromJson(json, clazz);
    }

    //value为null时删除
    public void setObject(String key, Object value) {
        if (value == null) {
            // apply writes in the background. The change is visible at once to reads on these
            // preferences, but it reaches disk later.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, gson.toJson(value)).apply();
        }
    }
}
