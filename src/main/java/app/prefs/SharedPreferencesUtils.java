/*
 * Reads and writes boolean, long and String preferences through a process-wide write-through
 * cache. Setters skip the write when the cache already holds an equal value; otherwise they store
 * the value in the cache and in the named file together under one lock. Getters return a cached
 * value of the matching type. On a miss they read the named file if it contains the key and the
 * default preferences if not, without adding the result to the cache. A null context is reported
 * through ErrorReporter and yields the default or does nothing.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.common.debug.ErrorReporter;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesUtils {
    /**
     * Private-mode file that every setter writes to; the default preferences are only ever read.
     */
    private static final String PREF_NAME = "NEW_SHARED_PREFERENCES";
    /**
     * Guards cache only; the disk reads and the null-context report run outside it.
     */
    private static final Object lock = new Object();
    // In-memory copy of the values written through this class
    private static Map<String, Object> cache = new HashMap<>();

    /**
     * 功能: 获取SharedPreferences中键为key的boolean值
     * @param key 需要获取boolean值的键
     * @param defaultValue 默认返回值
     * @return 键为key的boolean值
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        synchronized (lock) {
            // A cached value of another type, such as a Long stored by setLong under the same key,
            // is ignored and the lookup goes to disk.
            if (cache.containsKey(key)) {
                Object value = cache.get(key);
                if (value instanceof Boolean) {
                    return (Boolean) value;
                }
            }
        }
        if (context == null) {
            ErrorReporter.report(new Exception("context is nul in SharedPreferencesUtils.getBoolean!"));
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        boolean result;
        // The contains check picks the source. A key absent from the named file is read from the
        // default preferences, which return defaultValue if they lack it as well.
        if (preferences != null && preferences.contains(key)) {
            result = preferences.getBoolean(key, defaultValue);
        } else {
            // Fall back to the default preferences
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (preferences != null) {
                result = preferences.getBoolean(key, defaultValue);
            } else {
                result = defaultValue;
            }
        }
        return result;
    }

    /**
     * 功能: 保存键为key的boolean值
     * @param key 需要保存boolean值的键
     * @param value 需要存入的值
     */
    public static void setBoolean(Context context, String key, boolean value) {
        // The equality check lets a repeated write of the same value skip disk. It only takes
        // effect after this process has written the key, because getters never fill the cache.
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object cached = cache.get(key);
                if (cached instanceof Boolean && ((Boolean) cached) == value) {
                    return;
                }
            }
        }
        if (context == null) {
            ErrorReporter.report(new Exception("context is nul in SharedPreferencesUtils.setBoolean!"));
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // When no preferences object is returned, neither the cache nor the file changes.
        if(preferences != null) {
            // The cache and the editor are updated under one lock, so concurrent writes of a key
            // reach both in the same order. apply() writes to disk asynchronously and reports no
            // failure.
            synchronized (lock) {
                cache.put(key, value);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(key, value);
                editor.apply();
            }
        }
    }

    /**
     * 功能: 获取SharedPreferences中键为key的long值
     * @param key 需要获取long值的键
     * @param defaultValue 默认返回值
     * @return 键为key的long值
     */
    public static long getLong(Context context, String key, long defaultValue) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object value = cache.get(key);
                if (value instanceof Long) {
                    return (long) value;
                }
            }
        }
        if (context == null) {
            ErrorReporter.report(new Exception("context is nul in SharedPreferencesUtils.getLong!"));
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        long result;
        if (preferences != null && preferences.contains(key)) {
            result = preferences.getLong(key, defaultValue);
        } else {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (preferences != null) {
                result = preferences.getLong(key, defaultValue);
            } else {
                result = defaultValue;
            }
        }
        return result;
    }

    /**
     * 功能: 保存键为key的long值
     * @param key 需要保存long值的键
     * @param value 需要存入的值
     */
    public static void setLong(Context context, String key, long value) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object cached = cache.get(key);
                // The cached Long is unboxed here, so the two values are compared as numbers.
                if (cached instanceof Long && ((Long) cached) == value) {
                    return;
                }
            }
        }
        if (context == null) {
            ErrorReporter.report(new Exception("context is nul in SharedPreferencesUtils.setLong!"));
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if(preferences != null) {
            synchronized (lock) {
                cache.put(key, value);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong(key, value);
                editor.apply();
            }
        }
    }

    /**
     * Variant without a default. A missing key gives 0 from either file, while a null context or
     * missing default preferences gives -1, so a stored 0 and an absent key read the same.
     */
    public static long getLong(Context context, String key) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object value = cache.get(key);
                if (value instanceof Long) {
                    return (long)value;
                }
            }
        }
        if (context == null) {
            ErrorReporter.report(new Exception("context is nul in SharedPreferencesUtils.getLong2!"));
            return -1;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        long result;
        if (preferences != null && preferences.contains(key)) {
            result = preferences.getLong(key, 0);
        } else {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (preferences != null) {
                result = preferences.getLong(key, 0);
            } else {
                result = -1;
            }
        }
        return result;
    }

    /**
     * 功能: 保存键为key的String值
     * @param key 需要保存String值的键
     * @param value 需要存入的String值
     */
    public static void setString(Context context, String key, String value) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object cached = cache.get(key);
                // A null value matches only a cached null. equals is called on the cached String,
                // so a null value does not throw here.
                if ((cached instanceof String && ((String) cached).equals(value))
                        || (cached == null && value == null)) {
                    return;
                }
            }
        }
        if (context == null) {
            ErrorReporter.report(new Exception("context is nul in SharedPreferencesUtils.setString!"));
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if(preferences != null) {
            synchronized (lock) {
                // A null value is cached as null, and putString with null removes the key from the
                // file.
                cache.put(key, value);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key, value);
                editor.apply();
            }
        }
    }

    /**
     * 功能: 获取SharedPreferences中键为key的String值
     * @param key 需要获取String值的键
     * @param defaultValue 默认返回值
     * @return 键为key的String值
     */
    public static String getString(Context context, String key, String defaultValue) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object value = cache.get(key);
                // A null key found in the cache returns null even when defaultValue is not null.
                if (key == null) {
                    return null;
                }
                // A null cached by setString(key, null) is not a String, so the read goes to disk.
                if (value instanceof String) {
                    return (String) value;
                }
            }
        }
        if (context == null) {
            ErrorReporter.report(new Exception("context is nul in SharedPreferencesUtils.getString!"));
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String result;
        if (preferences != null && preferences.contains(key)) {
            result = preferences.getString(key, defaultValue);
        } else {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (preferences != null) {
                result = preferences.getString(key, defaultValue);
            } else {
                result = defaultValue;
            }
        }
        return result;
    }

    /**
     * Returns null on every miss: a null context, a key absent from both files, or no default
     * preferences.
     */
    public static String getString(Context context, String key) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object value = cache.get(key);
                if (key == null) return null;
                if (value instanceof String) {
                    return (String) value;
                }
            }
        }
        if (context == null) {
            ErrorReporter.report(new Exception("context is nul in SharedPreferencesUtils.getString2!"));
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String result;
        if (preferences != null && preferences.contains(key)) {
            result = preferences.getString(key, null);
        } else {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (preferences != null) {
                result = preferences.getString(key, null);
            } else {
                result = null;
            }
        }
        return result;
    }
}
