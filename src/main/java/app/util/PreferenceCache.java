/*
 * Reads and writes boolean, int and String preferences through a process-wide map placed in front
 * of SharedPreferences. Getters answer from the map only when it holds a value of the requested
 * type; otherwise they read the NEW_SHARED_PREFERENCES file, then the default preferences, and
 * they never fill the map. Setters skip a write that equals the cached value; otherwise they store
 * the value in the map and in NEW_SHARED_PREFERENCES only. Map access is guarded by lock, while
 * storage calls run outside it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

public class PreferenceCache {

    private static final Object lock = new Object();
    /**
     * Holds only values passed to a put method in this process, and starts empty on every process
     * start, so the first read of each key goes to storage.
     */
    private static Map<String, Object> cache = new HashMap<>(); // 更新缓存用，有助于更快捷的读取数据

    public static boolean getBoolean(final Context context, final String key, final boolean defValue) {
        synchronized (lock) {
            // A cached value of another type, such as a Boolean under a key requested here as an
            // int, is ignored, and the lookup continues in storage.
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Boolean) {
                    return (boolean) obj;
                }
            }
        }

        // A null Context can still be answered from the cache above; otherwise it gets defValue.
        if (context == null) {
            return defValue;
        }

        //先从自己的sp中取值，没有就到默认的sp中取值
        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        // A key present in the own file wins even if the default preferences also hold it. A key
        // missing from both yields defValue.
        if (sp != null && sp.contains(key)) {
            return sp.getBoolean(key, defValue);
        } else {
            SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
            if (defaultSp != null) {
                return defaultSp.getBoolean(key, defValue);
            }
        }

        return defValue;
    }

    public static void putBoolean(final Context context, final String key, boolean value) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Boolean) {
                    // Skips storage when the cache already holds the same value, so two identical
                    // putBoolean calls write only once.
                    if (((boolean) obj) == value) {
                        return;
                    }
                }
            }
        }

        // With a null Context nothing is cached or stored, so a later get cannot see the value.
        if (context == null) {
            return;
        }

        //只写入自己的sp
        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sp != null) {
            synchronized (lock) {
                // The cache is updated before the editor runs, so a get on any thread sees the new
                // value at once, even though apply saves to disk in the background.
                cache.put(key, value);
            }

            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    /**
     * Follows the same lookup order as getBoolean, for Integer values.
     */
    public static int getInt(final Context context, final String key, final int defValue) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Integer) {
                    return (int) obj;
                }
            }
        }

        if (context == null) {
            return defValue;
        }

        //先从自己的sp中取值，没有就到默认的sp中取值
        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sp != null && sp.contains(key)) {
            return sp.getInt(key, defValue);
        } else {
            SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
            if (defaultSp != null) {
                return defaultSp.getInt(key, defValue);
            }
        }

        return defValue;
    }

    /**
     * Mirrors putBoolean for ints by comparing unboxed values. A cached 5 stops putInt with 5 but
     * not putInt with 6.
     */
    public static void putInt(final Context context, final String key, int value) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Integer) {
                    if (((int) obj) == value) {
                        return;
                    }
                }
            }
        }

        if (context == null) {
            return;
        }

        //只写入自己的sp
        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sp != null) {
            synchronized (lock) {
                cache.put(key, value);
            }

            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static String getString(final Context context, final String key, final String defValue) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                // If the cache holds an entry under a null key, null is returned without reading
                // storage. A cached null under a non-null key is not a String, so that case falls
                // through to storage.
                if (key == null) {
                    return null;
                } else if (obj instanceof String) {
                    return (String) obj;
                }
            }
        }

        if (context == null) {
            return defValue;
        }

        //先从自己的sp中取值，没有就到默认的sp中取值
        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sp != null && sp.contains(key)) {
            return sp.getString(key, defValue);
        } else {
            SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
            if (defaultSp != null) {
                return defaultSp.getString(key, defValue);
            }
        }

        return defValue;
    }

    public static void putString(final Context context, final String key, final String value) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof String) {
                    if (((String) obj).equals(value)) {
                        return;
                    }
                } else if (obj == null && value == null) {
                    return;
                }
            }
        }

        if (context == null) {
            return;
        }

        //只写入自己的sp
        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sp != null) {
            synchronized (lock) {
                cache.put(key, value);
            }

            SharedPreferences.Editor editor = sp.edit();
            // value may be null here. The cache then keeps null under the key, which getString
            // treats as a miss and reads from storage.
            editor.putString(key, value);
            editor.apply();
        }
    }
}
