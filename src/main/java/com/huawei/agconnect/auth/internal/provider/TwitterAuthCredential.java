/*
 * Supports two sign-in forms under provider code 3, chosen by the useAuthParams flag, which only
 * the parameter-object constructor sets. That form uses the fixed token "TwitterV2" and serialises
 * the code, client id, code verifier and redirect URL into JSON extra data on each fill. The
 * string constructors send the given token as the token and the secret as the extra data.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.TwitterAuthParam;
import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class TwitterAuthCredential extends OAuth2Credential {

    private String token;
    private String extraData;
    private TwitterAuthParam authParams;

    /**
     * False for both string constructors, which also leave authParams null.
     */
    private boolean useAuthParams = false;

    public TwitterAuthCredential(TwitterAuthParam authParams,boolean autoLogin) {
        this.token = "TwitterV2";
        this.authParams = authParams;
        this.autoLogin = autoLogin;
        this.useAuthParams = true;
    }


    public TwitterAuthCredential(String token, String secret) {
        this(token,secret,true);
    }

    public TwitterAuthCredential(String token, String secret,boolean autoLogin) {
        this.token = token;
        // The secret travels as the raw extra-data string.
        this.extraData = secret;
        this.autoLogin = autoLogin;
    }

    /**
     * Rebuilt on every fill from the current getter values, so authParams must be non-null
     * whenever useAuthParams is true.
     */
    private String buildAuthParamsJson() {
        HashMap data = new HashMap();
        data.put("code",authParams.getAuthCode());
        data.put("client_id",authParams.getClientId());
        data.put("code_verifier",authParams.getCodeVerifier());
        data.put("redirect_uri",authParams.getRedirectUrl());

        JSONObject jObject = new JSONObject(data);
        return jObject.toString();
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest authRequest) {
        authRequest.setProvider(3);
        authRequest.setToken(token);
        if (useAuthParams) {
            authRequest.setExtraData(buildAuthParamsJson());
        } else {
            authRequest.setExtraData(extraData);
        }
    }

    @Override
    public int getProvider() {
        return 3;
    }

    @Override
    public void fillLinkRequest(UserLinkRequest linkRequest) {
        linkRequest.setProvider(3);
        linkRequest.setToken(token);
        if (useAuthParams) {
            linkRequest.setExtraData(buildAuthParamsJson());
        } else {
            linkRequest.setExtraData(extraData);
        }
    }
}
