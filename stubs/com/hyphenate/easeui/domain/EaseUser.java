// Stand-in for EaseIMKit (on the Hyphenate SDK): how a user is shown.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    // The name shown for the user: the nickname, else the user name.
    public String getNickname() {
        return nickname == null || nickname.isEmpty() ? username : nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
