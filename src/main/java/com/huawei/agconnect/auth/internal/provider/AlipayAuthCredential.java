/*
 * Wraps a single authorization code and writes it into a sign-in or a link request under provider
 * code 18. The token is the fixed literal "alipay", and the code travels as a JSON extra-data
 * string.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayAuthCredential extends OAuth2Credential {

    private String authCode;

    public AlipayAuthCredential(String authCode) {
        // The one-argument form turns autoLogin on.
        this(authCode, true);
    }

    public AlipayAuthCredential(String authCode,boolean autoLogin) {
        this.authCode = authCode;
        this.autoLogin = autoLogin;
    }

    public void fillAuthRequest(IUserAuthRequest authRequest) {
        authRequest.setProvider(18);
        // Every instance sends the same literal token, so the per-user code reaches the request
        // only through the extra data.
        authRequest.setToken("alipay");
        authRequest.setExtraData(buildExtraData());
    }

    @Override
    public int getProvider() {
        return 18;
    }

    public void fillLinkRequest(UserLinkRequest linkRequest) {
        linkRequest.setProvider(18);
        linkRequest.setToken("alipay");
        linkRequest.setExtraData(buildExtraData());
    }

    private String buildExtraData() {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null authCode gives "{}"; otherwise
            // the result looks like {"authCode":"abc"}.
            json.put("authCode", authCode);
        } catch (JSONException e) {
            // do nothing
        }
        return json.toString();
    }
}
