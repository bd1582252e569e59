// Stand-in for the Hyphenate chat SDK (native, service-bound): a text, image, location or file message.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;

import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Cloneable {
    public enum ChatType {Chat, GroupChat}

    public enum Type {TXT, IMAGE, LOCATION, FILE}

    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private String msgId;
    String from;
    private String to;
    long msgTime;
    volatile boolean unread;
    private String text;
    private String localUri;
    private double latitude;
    private double longitude;
    EMCallBack callback;

    private static EMMessage create(Type type, String to) {
        EMMessage message = new EMMessage();
        message.type = type;
        message.to = to;
        message.msgId = String.valueOf(SEQ.incrementAndGet());
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = create(Type.TXT, to);
        message.text = content;
        return message;
    }

    /**
     * sendOriginalImage is ignored in this stub, unlike the Hyphenate SDK, where it chooses
     * whether the image is sent full size or compressed.
     */
    public static EMMessage createImageSendMessage(Uri imageUri, boolean sendOriginalImage, String to) {
        EMMessage message = create(Type.IMAGE, to);
        message.localUri = imageUri.toString();
        return message;
    }

    public static EMMessage createFileSendMessage(Uri fileUri, String to) {
        EMMessage message = create(Type.FILE, to);
        message.localUri = fileUri.toString();
        return message;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        EMMessage message = create(Type.LOCATION, to);
        message.latitude = latitude;
        message.longitude = longitude;
        message.text = address;
        return message;
    }

    EMMessage copyForReceiver() {
        try {
            EMMessage copy = (EMMessage) clone();
            copy.unread = true;
            copy.callback = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    // The text, or the address of a location.
    public String getText() {
        return text;
    }

    public String getLocalUri() {
        return localUri;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String conversationId() {
        return chatType == ChatType.GroupChat || !to.equals(EMClient.getInstance().getCurrentUser()) ? to : from;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }
}
