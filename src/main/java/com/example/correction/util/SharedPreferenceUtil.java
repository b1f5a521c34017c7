/*
 * Wraps one private preferences file that is named at construction. Each write opens an editor and
 * commits synchronously, and each read returns a fixed default when the key is absent.
 */
package com.example.correction.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    private SharedPreferences sp;

    /**
     * These are key names only, and no method here uses them.
     */
    public static String home_active_dialog = "home_active_dialog";

    public static String first_regist = "first_regist";

    public SharedPreferenceUtil(Context context, String filename) {
        sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }
    public void clean(){
        sp.edit().clear().commit();
    }
    public void addStringData(String key, String value) {
        sp.edit().putString(key, value).commit();
    }
    public void addIntData(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public String getData(String key) {
        return sp.getString(key, "");
    }
    /**
     * Same lookup as getData, but an absent key yields "0" instead of "".
     */
    public String getDataNum(String key) {
        return sp.getString(key, "0");
    }
    /**
     * A key stored through addStringData cannot be read here, because getInt throws
     * ClassCastException for a value of another type.
     */
    public int getDataInt(String key) {
        return sp.getInt(key, 0);
    }
    public void removeData(String key) {
        sp.edit().remove(key).commit();
    }

}
