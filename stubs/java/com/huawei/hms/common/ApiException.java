// Stand-in for Huawei HMS base (com.huawei.hms.common.ApiException): the error an HMS call ends with,
// carrying its status code.
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
