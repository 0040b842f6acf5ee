// Stand-in for the AGConnect datastore's preference access (SDK not served), written from its
// callers in the tree: typed values in the app's private SharedPreferences files, passed through the
// named crypto class.
package com.huawei.agconnect.datastore.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.huawei.agconnect.AGConnectInstance;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SharedPrefUtil {
    private static final SharedPrefUtil INSTANCE = new SharedPrefUtil();

    private SharedPrefUtil() {
    }

    public static SharedPrefUtil getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(String fileName) {
        AGConnectInstance instance = AGConnectInstance.getInstance();
        if (instance == null) {
            throw new IllegalStateException("AGConnectInstance.initialize(context) was not called");
        }
        return instance.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private static CryptoUtil cryptoOf(Class<?> crypto) {
        if (crypto == null || !CryptoUtil.class.isAssignableFrom(crypto)) {
            return null;
        }
        try {
            return (CryptoUtil) crypto.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("crypto class can not be created: " + crypto, e);
        }
    }

    /**
     * The stored value as the given type, or defValue when the key is absent or can't be read back.
     * String, Boolean, Integer, Long and Float are kept as text; other types must be Serializable.
     */
    public Object get(String fileName, String key, Class<?> type, Object defValue, Class<?> crypto) {
        String stored = prefs(fileName).getString(key, null);
        if (stored == null) {
            return defValue;
        }
        try {
            CryptoUtil cryptoUtil = cryptoOf(crypto);
            String text = cryptoUtil == null ? stored : cryptoUtil.decrypt(stored);
            if (text == null) {
                return defValue;
            }
            if (type == String.class) {
                return text;
            } else if (type == Boolean.class) {
                return Boolean.valueOf(text);
            } else if (type == Integer.class) {
                return Integer.valueOf(text);
            } else if (type == Long.class) {
                return Long.valueOf(text);
            } else if (type == Float.class) {
                return Float.valueOf(text);
            }
            try (ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
                Object value = in.readObject();
                return type.isInstance(value) ? value : defValue;
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return defValue;
        }
    }

    /** A null value removes the key. */
    public void put(String fileName, String key, Class<?> type, Object value, Class<?> crypto) {
        if (value == null) {
            remove(fileName, key);
            return;
        }
        String text;
        if (type == String.class || type == Boolean.class || type == Integer.class
                || type == Long.class || type == Float.class) {
            text = String.valueOf(value);
        } else if (value instanceof Serializable) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (IOException e) {
                throw new IllegalArgumentException("value can not be stored: " + key, e);
            }
            text = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } else {
            throw new IllegalArgumentException("value is not Serializable: " + type);
        }
        CryptoUtil cryptoUtil = cryptoOf(crypto);
        prefs(fileName).edit()
                .putString(key, cryptoUtil == null ? text : cryptoUtil.encrypt(text))
                .apply();
    }

    public void remove(String fileName, String key) {
        prefs(fileName).edit().remove(key).apply();
    }
}
