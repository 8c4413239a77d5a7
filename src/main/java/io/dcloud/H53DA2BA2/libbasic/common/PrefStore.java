/*
 * Lazily created singleton around one private SharedPreferences file, used for storing and reading
 * string values. Its constructor takes the Context from AppManager, so AppManager.initialization
 * must have run before the first getInstance call.
 */
package io.dcloud.H53DA2BA2.libbasic.common;

import android.content.Context;
import android.content.SharedPreferences;

import io.dcloud.H53DA2BA2.libbasic.marager.AppManager;

public class PrefStore {

    private SharedPreferences prefs;
    private static PrefStore instance;

    private PrefStore() {
        this.prefs = AppManager.getInstance().getContext().getSharedPreferences("yijiupi_dealer", Context.MODE_PRIVATE);
    }

    public static PrefStore getInstance() {
        if (instance == null) {
            synchronized (PrefStore.class) {
                instance = new PrefStore();
            }
        }

        return instance;
    }

    public void save(String key, String value) {
        // commit writes synchronously on the calling thread, and its success result is ignored.
        prefs.edit().putString(key, value).commit();
    }

    public String getOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String get(String key) {
        // A missing key reads as an empty string.
        return prefs.getString(key, "");
    }

}
