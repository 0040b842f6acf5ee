/*
 * Builds sign-in or link requests for a phone account under provider code 11. The token is the
 * country code and number combined by Utils.formatPhone, and the password and verification code go
 * into a JSON extra-data string.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;
import com.huawei.agconnect.auth.internal.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneAuthCredential extends AccountCredential {
    private static final String TAG = "PhoneAuthCredential";
    private String phoneNumber;
    private String countryCode;

    /**
     * The country code comes first in the argument list, before the number.
     */
    public PhoneAuthCredential(String countryCode, String phoneNumber,
                               String password, String verifyCode) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    public void fillAuthRequest(IUserAuthRequest authRequest) {
        authRequest.setProvider(11);
        authRequest.setToken(getToken());
        authRequest.setExtraData(buildExtraData());
    }

    /**
     * Recomputed from the stored parts on every call, so both fill methods send the same formatted
     * value.
     */
    public String getToken() {
        return Utils.formatPhone(countryCode, phoneNumber);
    }

    @Override
    public int getProvider() {
        return 11;
    }

    public void fillLinkRequest(UserLinkRequest linkRequest) {
        linkRequest.setProvider(11);
        linkRequest.setToken(getToken());
        linkRequest.setExtraData(buildExtraData());
    }

    /**
     * Keys with null values are omitted, so a code-only login yields something like
     * {"verifyCode":"123456"}.
     */
    private String buildExtraData() {
        JSONObject json = new JSONObject();
        try {
            json.put("password", password);
            json.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            // do nothing
        }
        return json.toString();
    }


}
