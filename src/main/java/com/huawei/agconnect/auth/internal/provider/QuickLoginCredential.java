/*
 * Builds provider-code-11 sign-in or link requests. The token is combined with the "iTAToken"
 * literal through CommonUtils2.concat2 at construction, and the extra data is JSON holding the app
 * id from the shared AGConnect options. It reports the same provider code as the phone credential.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonUtils2;

public class QuickLoginCredential extends OAuth2Credential {
    private static final String TAG = "QuickLoginCredential";
    private String token;


    public QuickLoginCredential(String token) {
        this(token,true);
    }

    public QuickLoginCredential(String token,boolean autoLogin) {
        // The combined value is what gets stored, so both fill methods send it rather than the raw
        // token.
        this.token = CommonUtils2.concat2("iTAToken",token);
        this.autoLogin = autoLogin;
    }

    @Override
    public int getProvider() {
        return 11;
    }

    public void fillAuthRequest(IUserAuthRequest authRequest) {
        authRequest.setProvider(11);
        authRequest.setToken(token);
        authRequest.setExtraData(buildExtraData());
    }


    public void fillLinkRequest(UserLinkRequest linkRequest) {
        linkRequest.setProvider(11);
        linkRequest.setToken(token);
        linkRequest.setExtraData(buildExtraData());
    }

    private String buildExtraData() {
        JSONObject json = new JSONObject();
        // Read from the shared instance each time the extra data is built, not cached in a field.
        String appId = AGConnectInstance.getInstance().getOptions().getString("client/app_id");
        try {
            json.put("appId", appId);
        } catch (JSONException e) {
            // do nothing
        }
        return json.toString();
    }


}
