/*
 * Carries a game-player sign-in: a token under provider code 5, plus profile, timestamp and
 * identity fields packed into a JSON extra-data string. The JSON also takes appId and cpId from
 * the request object itself, so extra data can be built only when the request is an
 * AuthBaseRequest. Sign-in checks the type and skips extra data otherwise, while linking casts
 * UserLinkRequest to AuthBaseRequest unconditionally.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.AuthBaseRequest;
import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class HWGameAuthCredential extends OAuth2Credential {

    private String token;
    private String playerId;

    private String displayName;
    private String imageUrl;
    private int playerLevel;
    private String timestamp;

    private String openId;
    private String unionId;
    private String accessToken;
    private String openIdSign;

    /**
     * No short constructor exists here; every field, autoLogin included, must be supplied.
     */
    public HWGameAuthCredential(String token, String playerId,
            String displayName, String imageUrl, int playerLevel,
            String timestamp,boolean autoLogin,String openId,String unionId,String accessToken,String openIdSign) {
        this.token = token;
        this.playerId = playerId;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.playerLevel = playerLevel;
        this.timestamp = timestamp;
        this.autoLogin = autoLogin;
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
        this.openIdSign = openIdSign;
    }

    @Override
    public int getProvider() {
        return 5;
    }

    /**
     * If any put fails, this returns null instead of partial JSON, and the request's extra data is
     * then set to null. String fields that are null are dropped from the object, while playerLevel
     * is always written as a number.
     */
    private String buildExtraData(AuthBaseRequest request) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("appId", request.getAppId());
            extra.put("cpId", request.getCpId());
            extra.put("ts", timestamp);
            extra.put("playerId", playerId);
            extra.put("playerLevel", playerLevel);
            extra.put("displayName", displayName);
            extra.put("imageUrl", imageUrl);
            extra.put("openId", openId);
            extra.put("unionId", unionId);
            extra.put("accessToken", accessToken);
            extra.put("openIdSign",openIdSign);

            return extra.toString();
        } catch (JSONException ex) {
            return null;
        }
    }


    @Override
    public void fillAuthRequest(IUserAuthRequest authRequest) {
        authRequest.setProvider(5);
        authRequest.setToken(token);
        // The appId and cpId lookups need an AuthBaseRequest; for any other IUserAuthRequest, only
        // the provider and token are set.
        if (authRequest instanceof AuthBaseRequest) {
            authRequest.setExtraData(buildExtraData((AuthBaseRequest) authRequest));
        }
    }

    @Override
    public void fillLinkRequest(UserLinkRequest linkRequest) {
        linkRequest.setProvider(5);
        linkRequest.setToken(token);
        linkRequest.setExtraData(buildExtraData((AuthBaseRequest) linkRequest));
    }
}
