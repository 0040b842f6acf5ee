// Stand-in for the AGConnect auth SDK's verification code reply (SDK not served), written from its
// callers in the tree: seconds until the next send, and seconds the code stays valid.
package com.huawei.agconnect.auth.internal.server.response;

public class VerifyCodeResponse extends BaseResponse {
    private String shortestInterval;
    private String validityPeriod;

    public void setPeriods(String shortestInterval, String validityPeriod) {
        this.shortestInterval = shortestInterval;
        this.validityPeriod = validityPeriod;
    }

    public String getShortestInterval() {
        return shortestInterval;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }
}
