// Stand-in for the Hyphenate chat SDK (native, service-bound): callback with a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
