/*
 * Reads and writes single key-value pairs in private SharedPreferences files. The typed getters
 * and savePreferences overloads use the fixed file name in shared_name. getEditSharedPreferences
 * and the two Another methods take the file name from the caller, and the Another pair also adds
 * the multi-process flag. Each write opens an editor, puts one value and calls commit, which saves
 * synchronously on the calling thread.
 */
package com.android.express.mainmodule.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtils {
    /**
     * A value written through getEditSharedPreferences or the Another methods is seen by the typed
     * getters only if the caller passes this same name.
     */
    private static String shared_name = "express_shared";


    public SharedUtils() {
    }

    public static void getEditSharedPreferences(Context context, String name,
                                                String key, String value) {
        // Writes to the file named by name, not shared_name.
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringPreferences(String key,
                                              String defaultValue, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name, Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent. A value stored under the key as another
        // type makes getString throw ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    /**
     * Works like the string getter but for ints: getIntPreferences(k, 0, ctx) returns 0 before any
     * int is saved under k.
     */
    public static int getIntPreferences(String key,
                                        int defaultValue, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name, Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static boolean getBooleanPreferences(String key,
                                                boolean defaultValue, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * The three overloads differ only in value type, and Java picks one by the argument's static
     * type. For example, savePreferences(k, 5, ctx) stores an int, so a later
     * getStringPreferences(k, ...) throws.
     */
    public static void savePreferences(String key,
                                       boolean value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void savePreferences(String key,
                                       String value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void savePreferences(String key,
                                       int value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static void saveAnotherPreferences(String key,
                                       String value, Context context, String name) {
        // MODE_MULTI_PROCESS asks the framework to reload the file in case another process changed
        // it.
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * Reads from the caller-named file, so it matches saveAnotherPreferences only when both get
     * the same name. A missing key returns defaultValue.
     */
    public static String getStringAnotherPreferences(String key,
                                            String defaultValue, Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        return preferences.getString(key, defaultValue);
    }


}
