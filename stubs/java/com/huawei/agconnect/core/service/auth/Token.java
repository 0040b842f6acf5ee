// Stand-in for the AGConnect core SDK's token (SDK not served), written from its callers in the
// tree: a token string with its times, as TokenImpl implements it.
package com.huawei.agconnect.core.service.auth;

public interface Token {
    long getExpiration();

    long getIssuedAt();

    long getNotBefore();

    String getTokenString();
}
