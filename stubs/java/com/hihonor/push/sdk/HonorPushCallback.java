// Stand-in for the Honor push SDK (com.hihonor.push.sdk): result callback.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
