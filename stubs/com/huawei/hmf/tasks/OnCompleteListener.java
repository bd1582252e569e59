// Stand-in for Huawei HMS Core tasks (not served): completion callback.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
