// Stand-in for the vivo push SDK (not served): a tapped notification (none arrives without a push server).
package com.vivo.push.model;

public class UPSNotificationMessage {
}
