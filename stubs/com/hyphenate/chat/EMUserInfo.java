// Stand-in for the Hyphenate chat SDK (native, service-bound): a user's public attributes.
package com.hyphenate.chat;

public class EMUserInfo {
    public enum EMUserInfoType {NICKNAME}

    private final String nickname;

    EMUserInfo(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
