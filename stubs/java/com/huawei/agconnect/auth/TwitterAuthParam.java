// Stand-in for the AGConnect auth SDK's OAuth 2 parameters (SDK not served), written from its
// callers in the tree: what TwitterAuthCredential sends in its extra data.
package com.huawei.agconnect.auth;

public class TwitterAuthParam {
    private final String clientId;
    private final String authCode;
    private final String codeVerifier;
    private final String redirectUrl;

    public TwitterAuthParam(String clientId, String authCode, String codeVerifier, String redirectUrl) {
        this.clientId = clientId;
        this.authCode = authCode;
        this.codeVerifier = codeVerifier;
        this.redirectUrl = redirectUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
