// Stand-in for the AGConnect auth SDK's account creation request (SDK not served), written from its
// callers in the tree: an email or a phone (the other null), a password and the verification code.
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public class RegisterUserRequest extends AuthBaseRequest {
    private final String email;
    private final String phone;
    private final String password;
    private final String verifyCode;

    public RegisterUserRequest(AGConnectInstance instance, String email, String phone,
            String password, String verifyCode) {
        super(instance);
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
