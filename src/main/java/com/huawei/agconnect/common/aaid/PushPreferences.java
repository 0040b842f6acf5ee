/*
 * Wraps one named SharedPreferences file kept in device-protected storage, moving it there from
 * the caller's context on first use. The constructor records each moved name in a separate
 * "move_to_de_records" file, so later instances open the device-protected copy directly. The other
 * methods are typed getters that return 0, "" or false when the file or key is absent, and writers
 * that commit synchronously. putValue maps boxed values onto the editor's types and is shared by
 * putAll and putValues.
 */
package com.huawei.agconnect.common.aaid;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.ThrowHelper;

public class PushPreferences {
    private static final String EMPTY = "";

    /**
     * Holds per-name flags marking which preference files have already been moved to
     * device-protected storage.
     */
    private static final String DE_RECORDS_FILE = "move_to_de_records";

    protected SharedPreferences preferences;

    public PushPreferences(Context context, String preName) {
        Context deviceStorageContext = null;
        if (context != null) {
            deviceStorageContext = context.createDeviceProtectedStorageContext();
        } else {
            ThrowHelper.throwNullPointer("context is null!");
        }
        SharedPreferences preferences = deviceStorageContext
                .getSharedPreferences(DE_RECORDS_FILE, Context.MODE_PRIVATE);
        // False means no move has been recorded yet for this name.
        boolean isAdjusted = preferences.getBoolean(preName, false);
        if (!isAdjusted) {
            // If the move fails, context stays the caller's, so the file is opened from there and
            // the move is retried at the next construction.
            boolean isMoved = deviceStorageContext.moveSharedPreferencesFrom(context, preName);
            if (isMoved) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(preName, true);
                editor.apply();
                context = deviceStorageContext;
            }
        } else {
            context = deviceStorageContext;
        }
        this.preferences = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
    }

    public boolean putValue(String key, Object value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Types not matched below, including null, add nothing, but the editor is still committed.
        if (value instanceof String) {
            editor.putString(key, String.valueOf(value));
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Short) {
            // Short and Byte are widened to int, so they must be read back with getInt.
            editor.putInt(key, ((Short) value).shortValue());
        } else if (value instanceof Byte) {
            editor.putInt(key, ((Byte) value).byteValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // Double is narrowed to float, e.g. 1.23456789 is stored as about 1.2345679.
            editor.putFloat(key, (float) ((Double) value).doubleValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        // commit writes synchronously and reports whether the write reached storage.
        return editor.commit();
    }

    public Map<String, ?> getAll() {
        Map<String, ?> map = null;
        if (this.preferences != null) {
            map = this.preferences.getAll();
        } else {
            // Returns an empty map instead of null when there is no preferences object.
            map = new HashMap();
        }
        return map;
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = null;
        if (this.preferences == null) {
            return null;
        }
        Map<String, ?> allValue = this.preferences.getAll();
        if (allValue == null) {
            return null;
        }
        contentValues = new ContentValues();
        Iterator iterator = allValue.entrySet().iterator();
        // Copies each entry by its runtime type; string sets, which SharedPreferences can also
        // hold, match no branch and are left out.
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                contentValues.put(key, String.valueOf(value));
            } else if (value instanceof Integer) {
                contentValues.put(key, (Integer) value);
            } else if (value instanceof Short) {
                contentValues.put(key, (Integer) value);
            } else if (value instanceof Byte) {
                contentValues.put(key, (Integer) value);
            } else if (value instanceof Long) {
                contentValues.put(key, (Long) value);
            } else if (value instanceof Float) {
                contentValues.put(key, (Float) value);
            } else if (value instanceof Double) {
                contentValues.put(key, (float) ((Double) value).doubleValue());
            } else if (value instanceof Boolean) {
                contentValues.put(key, (Boolean) value);
            }
        }
        return contentValues;
    }

    public long getLong(String key) {
        long ret = 0;
        if (this.preferences != null) {
            // A missing key and a stored 0 both give 0.
            ret = this.preferences.getLong(key, 0);
        }
        return ret;
    }

    public String getString(String key) {
        String ret = "";
        if (this.preferences != null) {
            ret = this.preferences.getString(key, EMPTY);
        }
        return ret;
    }

    public boolean remove(String key) {
        boolean isRemoved = false;
        // Returns false without writing when the key is absent.
        if (this.preferences != null && this.preferences.contains(key)) {
            SharedPreferences.Editor editor = this.preferences.edit();
            if (editor != null) {
                isRemoved = editor.remove(key).commit();
            }
        }
        return isRemoved;
    }

    public boolean getBoolean(String key) {
        boolean ret = false;
        if (this.preferences != null) {
            ret = this.preferences.getBoolean(key, false);
        }
        return ret;
    }

    public void putLong(String key, Long value) {
        if (this.preferences != null) {
            SharedPreferences.Editor editor = this.preferences.edit();
            if (editor != null) {
                editor.putLong(key, value.longValue()).commit();
            }
        }
    }

    public void putBoolean(String key, boolean value) {
        if (this.preferences != null) {
            SharedPreferences.Editor editor = this.preferences.edit();
            if (editor != null) {
                editor.putBoolean(key, value).commit();
            }
        }
    }

    public void putAll(Map<String, Object> values) {
        // Each entry is committed separately, one write per key.
        for (Map.Entry<String, Object> entrySet : values.entrySet()) {
            putValue(entrySet.getKey(), entrySet.getValue());
        }
    }

    public boolean clear() {
        boolean isCleared = false;
        if (this.preferences != null) {
            isCleared = this.preferences.edit().clear().commit();
        }
        return isCleared;
    }

    public boolean putValues(ContentValues contentValues) {
        if (this.preferences == null || contentValues == null) {
            return false;
        }
        boolean isPutValue = true;
        Set<Map.Entry<String, Object>> set = contentValues.valueSet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry) iterator.next();
            // Keeps going after a failed write, so the result is false if any entry failed while
            // the others are still written.
            if (!this.putValue(entry.getKey(), entry.getValue())) {
                isPutValue = false;
            }
        }
        return isPutValue;
    }

    public boolean contains(String key) {
        boolean isContain = false;
        if (this.preferences != null) {
            isContain = this.preferences.contains(key);
        }
        return isContain;
    }

    public void putInt(String key, Integer value) {
        if (this.preferences != null) {
            SharedPreferences.Editor editor = this.preferences.edit();
            if (editor != null) {
                editor.putInt(key, value.intValue()).commit();
            }
        }
    }

    public boolean putString(String key, String value) {
        boolean isPutString = false;
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences == null) {
            return false;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            isPutString = editor.putString(key, value).commit();
        }
        return isPutString;
    }

    public boolean removeAll(String[] keys) {
        if (this.preferences == null) {
            return false;
        }
        SharedPreferences.Editor editor = this.preferences.edit();
        // All removals go into one editor and are committed together. The commit result is not
        // checked, so true only means the file was open.
        for (String key : keys) {
            if (this.preferences.contains(key)) {
                editor.remove(key);
            }
        }
        editor.commit();
        return true;
    }

    public int getInt(String key) {
        int ret = 0;
        if (this.preferences != null) {
            ret = this.preferences.getInt(key, 0);
        }
        return ret;
    }
}
