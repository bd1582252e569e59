// Stand-in for EaseIMKit (on the Hyphenate SDK): events of the chat screen.
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;

public interface OnChatLayoutListener {
    boolean onBubbleClick(EMMessage message);

    boolean onBubbleLongClick(View v, EMMessage message);

    void onUserAvatarClick(String username);

    void onUserAvatarLongClick(String username);

    void onChatExtendMenuItemClick(View view, int itemId);

    void onTextChanged(CharSequence s, int start, int before, int count);

    default void onChatSuccess(EMMessage message) {
    }

    void onChatError(int code, String errorMsg);

    default void onOtherTyping(String action) {
    }
}
