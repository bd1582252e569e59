// Stand-in for the Hyphenate chat SDK (native, service-bound): client options.
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

public class EMOptions {
    // These options steer what the stand-in lacks (invitations, attachment download, automatic sign-in).
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setAutoTransferMessageAttachments(boolean value) {
    }

    public void setAutoDownloadThumbnail(boolean value) {
    }

    public void setAutoLogin(boolean value) {
    }

    public void setPushConfig(EMPushConfig config) {
    }
}
