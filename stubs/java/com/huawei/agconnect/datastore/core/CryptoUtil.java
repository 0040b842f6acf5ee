// Stand-in for the AGConnect datastore's crypto type (SDK not served), written from its callers in
// the tree: turns a stored value into the text kept on disk and back.
package com.huawei.agconnect.datastore.core;

public interface CryptoUtil {
    String encrypt(String plain);

    String decrypt(String stored);
}
