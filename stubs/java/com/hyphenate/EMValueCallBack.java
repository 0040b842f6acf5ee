// Stand-in for the Easemob IM SDK (com.hyphenate): result callback of an operation that yields a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
