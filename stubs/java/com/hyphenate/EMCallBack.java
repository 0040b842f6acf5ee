// Stand-in for the Easemob IM SDK (com.hyphenate): result callback of an operation without a value.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
