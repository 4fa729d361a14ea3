/*
 * Stores and reads single settings in the private SharedPreferences file "kaka", choosing the
 * typed put or get method from the runtime class of the value or default passed in.
 */
package com.brivovex.ble;

import android.content.Context;
import android.content.SharedPreferences;

public class SimpleConfig {
    private static final SharedPreferences getPref(Context c) {
        return c.getSharedPreferences("kaka",Context.MODE_PRIVATE);
    }
    
    /**
     * Only String, Integer, Boolean, Float and Long values are stored. Any other type, such as
     * Double, writes nothing but still commits, and a null def throws NullPointerException.
     * commit() writes to storage before returning.
     */
    public static void setParam(Context c,String key,Object def ) {
        String sType = def.getClass().getSimpleName();
        SharedPreferences.Editor edit = getPref(c).edit();
        if("String".equals(sType))
            edit.putString(key, (String) def);
        else if("Integer".equals(sType))
            edit.putInt(key, (Integer)def);
        else if("Boolean".equals(sType))
            edit.putBoolean(key, (Boolean) def);
        else if("Float".equals(sType))
            edit.putFloat(key, (Float)def);
        else if("Long".equals(sType))
            edit.putLong(key, (Long)def);
        edit.commit();
    }

    /**
     * The default's class chooses both the getter and the fallback value, so getParam(c, "n", 0)
     * returns an Integer. An unsupported default type returns null, and if the key holds a
     * different type, SharedPreferences throws ClassCastException.
     */
    public static Object getParam(Context c,String key,Object def) {
        String sType = def.getClass().getSimpleName();
        SharedPreferences sp = getPref(c);
        if("String".equals(sType))
            return sp.getString(key, (String) def);
        else if("Integer".equals(sType))
            return sp.getInt(key, (Integer) def);
        else if("Boolean".equals(sType))
            return sp.getBoolean(key, (Boolean) def);
        else if("Float".equals(sType))
            return sp.getFloat(key, (Float) def);
        else if("Long".equals(sType))
            return sp.getLong(key, (Long)def);
        return null;
    }
}
