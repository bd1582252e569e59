// Stand-in for the Hyphenate chat SDK (native, service-bound): one user's conversation.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMConversation {
    private final String id;
    private final boolean group;
    /**
     * Messages live only in this in-memory list in this stub, while the chat SDK keeps
     * conversations in its local database.
     */
    final List<EMMessage> messages = new CopyOnWriteArrayList<>();

    EMConversation(String id, boolean group) {
        this.id = id;
        this.group = group;
    }

    public String conversationId() {
        return id;
    }

    public boolean isGroup() {
        return group;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    public void removeMessage(String msgId) {
        messages.removeIf(message -> message.getMsgId().equals(msgId));
    }
}
