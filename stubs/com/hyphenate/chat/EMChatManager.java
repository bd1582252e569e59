// Stand-in for the Hyphenate chat SDK (native, service-bound): every user's conversations, kept in the process.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final Map<String, Map<String, EMConversation>> BOXES = new HashMap<>();
    // Messages that reached a user while signed out; they arrive at the next sign-in.
    private static final Map<String, List<EMMessage>> OFFLINE = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private static Map<String, EMConversation> box(String user) {
        return BOXES.computeIfAbsent(user, k -> new HashMap<>());
    }

    private static EMConversation conversation(String user, String id, boolean group) {
        return box(user).computeIfAbsent(id, k -> new EMConversation(id, group));
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Does nothing here, because these conversations live only in memory; in the SDK it loads the
     * stored conversations from its local database into memory.
     */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        String me = EMClient.getInstance().getCurrentUser();
        synchronized (BOXES) {
            return me == null ? new HashMap<>() : new HashMap<>(box(me));
        }
    }

    public EMConversation getConversation(String id) {
        String me = EMClient.getInstance().getCurrentUser();
        synchronized (BOXES) {
            return me == null ? null : box(me).get(id);
        }
    }

    public void sendMessage(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        int code = 0;
        synchronized (BOXES) {
            List<String> receivers = Collections.singletonList(message.getTo());
            EMGroup target = group ? EMGroupManager.find(message.getTo()) : null;
            if (me == null) {
                code = EMError.USER_NOT_LOGIN;
            } else if (group && (target == null || !target.everyone().contains(me))) {
                code = EMError.GROUP_INVALID_ID;
            } else if (group) {
                receivers = target.everyone();
            }
            if (code == 0) {
                message.from = me;
                message.msgTime = System.currentTimeMillis();
                conversation(me, message.getTo(), group).messages.add(message);
                for (String receiver : receivers) {
                    if (!receiver.equals(me)) {
                        EMMessage copy = message.copyForReceiver();
                        conversation(receiver, group ? message.getTo() : me, group).messages.add(copy);
                        OFFLINE.computeIfAbsent(receiver, k -> new ArrayList<>()).add(copy);
                    }
                }
            }
        }
        if (message.callback != null) {
            int error = code;
            EMClient.onMain(() -> {
                if (error == 0) {
                    message.callback.onSuccess();
                } else {
                    message.callback.onError(error, "send failed");
                }
            });
        }
    }

    List<EMMessage> takeOffline(String user) {
        synchronized (BOXES) {
            List<EMMessage> messages = OFFLINE.remove(user);
            return messages == null ? new ArrayList<>() : messages;
        }
    }

    void deliver(List<EMMessage> messages) {
        if (!messages.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(messages);
            }
        }
    }
}
