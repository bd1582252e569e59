// Stand-in for the Hyphenate chat SDK (native, service-bound): connection listener.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
