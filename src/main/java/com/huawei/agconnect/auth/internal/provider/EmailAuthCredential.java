/*
 * Carries an email address with a password and a verification code, and writes them into sign-in
 * or link requests under provider code 12. The email is the token, and the other two are packed
 * into a JSON extra-data string. Both fill methods produce identical content.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailAuthCredential extends AccountCredential {
    private static final String TAG = "EmailAuthCredential";
    private String email;

    /**
     * Either password or verifyCode may be null, as with a code-only or password-only login; the
     * null one is left out of the JSON.
     */
    public EmailAuthCredential(String email, String password, String verifyCode) {
        this.email = email;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    public void fillAuthRequest(IUserAuthRequest authRequest) {
        authRequest.setProvider(12);
        authRequest.setToken(email);
        authRequest.setExtraData(buildExtraData());
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int getProvider() {
        return 12;
    }

    public void fillLinkRequest(UserLinkRequest linkRequest) {
        linkRequest.setProvider(12);
        linkRequest.setToken(email);
        linkRequest.setExtraData(buildExtraData());
    }

    private String buildExtraData() {
        JSONObject json = new JSONObject();
        // With password "p" and a null verifyCode, the result is {"password":"p"}, because
        // org.json skips keys whose value is null.
        try {
            json.put("password", password);
            json.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            // do nothing
        }
        return json.toString();
    }


}
