// Stand-in for the Hyphenate chat SDK (native, service-bound): push vendors.
package com.hyphenate.push;

public enum EMPushType {
    VIVOPUSH, HMSPUSH
}
