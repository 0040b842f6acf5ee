// Stand-in for the AGConnect core SDK's token snapshot (SDK not served), written from its callers in
// the tree: what token listeners are told when the signed-in user changes.
package com.huawei.agconnect.core.service.auth;

public interface TokenSnapshot {
    State getState();

    String getToken();

    enum State {
        SIGNED_IN,
        SIGNED_OUT
    }
}
