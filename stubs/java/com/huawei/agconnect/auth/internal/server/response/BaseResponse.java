// Stand-in for the AGConnect auth SDK's reply base (SDK not served), written from its callers in the
// tree: code 0 is success; any other code comes with a message.
package com.huawei.agconnect.auth.internal.server.response;

public class BaseResponse {
    private int code;
    private String message;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
