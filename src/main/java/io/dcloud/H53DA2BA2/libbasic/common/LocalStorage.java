/*
 * Stores and reads settings as strings through PrefStore. Any value is turned into text before it
 * is saved.
 */
package io.dcloud.H53DA2BA2.libbasic.common;

/**
 * Key-value settings kept across runs, in PrefStore's preferences.
 */
public class LocalStorage {

    private static final LocalStorage INSTANCE = new LocalStorage();

    public static LocalStorage getInstance() {
        return INSTANCE;
    }

    public void putString(String key, String value) {
        PrefStore.getInstance().save(key, value);
    }

    public void put(String key, Object value) {
        // A null value is passed on as null, not as the text "null". Other values go through
        // String.valueOf, so putting 5 later reads back as "5".
        putString(key, value == null ? null : String.valueOf(value));
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }

    public String getString(String key, String defaultValue) {
        return PrefStore.getInstance().getOrDefault(key, defaultValue);
    }

    public String getString(String key) {
        return PrefStore.getInstance().get(key);
    }
}
