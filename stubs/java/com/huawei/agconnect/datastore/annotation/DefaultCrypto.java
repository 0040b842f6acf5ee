// Stand-in for the AGConnect datastore's default crypto (SDK not served), written from its callers
// in the tree: values that need no secrecy are kept as they are.
package com.huawei.agconnect.datastore.annotation;

import com.huawei.agconnect.datastore.core.CryptoUtil;

public class DefaultCrypto implements CryptoUtil {
    @Override
    public String encrypt(String plain) {
        return plain;
    }

    @Override
    public String decrypt(String stored) {
        return stored;
    }
}
