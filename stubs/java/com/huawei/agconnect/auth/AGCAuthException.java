// Stand-in for the AGConnect auth SDK's exception (SDK not served), written from its callers in the
// tree: a message with a code. Codes the tree uses keep their numbers; the others are this
// stand-in's own.
package com.huawei.agconnect.auth;

import com.huawei.agconnect.auth.internal.server.response.BaseResponse;

public class AGCAuthException extends Exception {
    public static final int NOT_SIGN_IN = 2;
    public static final int ALREADY_SIGN_IN = 5;
    public static final int EMAIL_VERIFY_CODE_EMPTY = 6;
    public static final int PHONE_VERIFY_CODE_EMPTY = 7;
    public static final int PHONE_EMPTY = 8;
    public static final int PASSWORD_EMPTY = 9;
    public static final int LOGIN_CANCELED = 100;
    public static final int LOGIN_MODE_NOT_SUPPORTED = 101;
    public static final int EMAIL_EMPTY = 203817223;
    public static final int NEW_PASSWORD_EMPTY = 203818068;

    // Codes the server stand-in answers with.
    public static final int VERIFY_CODE_ERROR = 1001;
    public static final int USER_EXISTS = 1002;
    public static final int USER_NOT_FOUND = 1003;
    public static final int PASSWORD_ERROR = 1004;
    public static final int INVALID_TOKEN = 1005;
    public static final int SEND_TOO_OFTEN = 1006;
    public static final int PROVIDER_NOT_SUPPORTED = 1007;
    public static final int INVALID_REQUEST = 1008;

    private final int code;

    public AGCAuthException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** Built from a server reply that reports an error. */
    public AGCAuthException(BaseResponse response) {
        this(response.getMessage(), response.getCode());
    }

    public int getCode() {
        return code;
    }

    public static String getMsgByCode(int code) {
        switch (code) {
            case NOT_SIGN_IN:
                return "no user signed in";
            case ALREADY_SIGN_IN:
                return "already sign in a user";
            case EMAIL_VERIFY_CODE_EMPTY:
            case PHONE_VERIFY_CODE_EMPTY:
                return "verify code can not be null or empty";
            case PHONE_EMPTY:
                return "phone can not be null or empty";
            case PASSWORD_EMPTY:
                return "password can not be null or empty";
            case LOGIN_CANCELED:
                return "login cancel by user";
            case LOGIN_MODE_NOT_SUPPORTED:
                return "this login mode not supported";
            case EMAIL_EMPTY:
                return "email can not be null or empty";
            case NEW_PASSWORD_EMPTY:
                return "newPassword can not be null or empty";
            case VERIFY_CODE_ERROR:
                return "verify code error";
            case USER_EXISTS:
                return "user already registered";
            case USER_NOT_FOUND:
                return "user not found";
            case PASSWORD_ERROR:
                return "password error";
            case INVALID_TOKEN:
                return "invalid token";
            case SEND_TOO_OFTEN:
                return "verify code sent too often";
            case PROVIDER_NOT_SUPPORTED:
                return "provider not supported";
            default:
                return "invalid request";
        }
    }
}
