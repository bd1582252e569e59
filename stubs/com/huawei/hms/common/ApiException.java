// Stand-in for Huawei HMS Core (not served): an HMS call failure.
package com.huawei.hms.common;

public class ApiException extends Exception {
}
