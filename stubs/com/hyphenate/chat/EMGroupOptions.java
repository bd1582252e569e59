// Stand-in for the Hyphenate chat SDK (native, service-bound): options of a new group.
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers = 200;
    public EMGroupManager.EMGroupStyle style;
    // Members are added at once; the stand-in has no invitations to confirm.
    public boolean inviteNeedConfirm;
}
