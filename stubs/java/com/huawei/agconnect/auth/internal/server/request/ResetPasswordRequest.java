// Stand-in for the AGConnect auth SDK's password reset request (SDK not served), written from its
// callers in the tree: the account (email, or phone as formatted), the code and the new password.
package com.huawei.agconnect.auth.internal.server.request;

public class ResetPasswordRequest extends AuthBaseRequest {
    private final String account;
    private final String verifyCode;
    private final String newPassword;
    private final int provider;

    public ResetPasswordRequest(String account, String verifyCode, String newPassword, int provider) {
        this.account = account;
        this.verifyCode = verifyCode;
        this.newPassword = newPassword;
        this.provider = provider;
    }

    public String getAccount() {
        return account;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public int getProvider() {
        return provider;
    }
}
