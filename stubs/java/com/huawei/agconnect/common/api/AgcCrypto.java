// Stand-in for the AGConnect core SDK's crypto for stored values (SDK not served), written from its
// callers in the tree: AES-GCM with a key made once per install and kept in the app's private
// preferences.
package com.huawei.agconnect.common.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.datastore.core.CryptoUtil;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AgcCrypto implements CryptoUtil {
    private static final String KEY_FILE = "com.huawei.agconnect.crypto";
    private static final String KEY_NAME = "key";
    private static final int IV_LENGTH = 12;

    private static synchronized SecretKeySpec key() {
        SharedPreferences prefs = AGConnectInstance.getInstance().getContext()
                .getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE);
        String encoded = prefs.getString(KEY_NAME, null);
        byte[] raw;
        if (encoded == null) {
            raw = new byte[32];
            new SecureRandom().nextBytes(raw);
            prefs.edit().putString(KEY_NAME, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
        } else {
            raw = Base64.decode(encoded, Base64.NO_WRAP);
        }
        return new SecretKeySpec(raw, "AES");
    }

    @Override
    public String encrypt(String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /** Null when the text was not made by encrypt with this install's key. */
    @Override
    public String decrypt(String stored) {
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
