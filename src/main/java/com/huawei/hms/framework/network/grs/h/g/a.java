/*
 * Supplies the TLS pieces for network requests. One method opens a brand-prefixed keystore asset,
 * wraps it in a BksKeyStore and builds a PinnedSocketFactory from it. The other returns one shared
 * CertificateHostnameVerifier, created once when the class loads.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import unnamed.BksKeyStore;
import unnamed.CertificateHostnameVerifier;
import unnamed.PinnedSocketFactory;

public class a {

   private static final HostnameVerifier a = new CertificateHostnameVerifier();

    // 从 assets 中按品牌目录加载 grs_sp.bks 证书库，并据此创建 SSLSocketFactory
    public static SSLSocketFactory a(Context con) {
        try {
            try (InputStream sslbks = con.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks")) {
                BksKeyStore sslKeystore = new BksKeyStore(sslbks);
                return new PinnedSocketFactory(sslKeystore);
            }
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Checked failures from opening the asset or building the factory are rethrown as an
            // unchecked AssertionError, so callers never get null and need no catch.
            throw new AssertionError(e);
        }
    }


    public static HostnameVerifier a(){
        return a;
    }

}
