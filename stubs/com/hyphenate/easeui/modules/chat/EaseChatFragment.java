// Stand-in for EaseIMKit's chat screen (on the Hyphenate SDK).
package com.hyphenate.easeui.modules.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Arguments: "conversationId", "chatType" (1 one-to-one, 2 group).
public class EaseChatFragment extends Fragment implements OnChatLayoutListener, OnMenuChangeListener {
    public static final int REQUEST_CODE_MAP = 1;
    public static final int REQUEST_CODE_CAMERA = 2;
    public static final int REQUEST_CODE_LOCAL = 3;
    public static final int REQUEST_CODE_SELECT_FILE = 12;
    public EaseChatLayout chatLayout;
    public File cameraFile;
    String conversationId;
    private boolean group;
    private OnChatLayoutListener listener;
    private final EMMessageListener messageListener = messages -> {
        for (EMMessage message : messages) {
            if (message.conversationId().equals(conversationId) && chatLayout != null) {
                refresh();
                return;
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        conversationId = requireArguments().getString("conversationId");
        group = requireArguments().getInt("chatType", 1) == 2;
        chatLayout = new EaseChatLayout(requireContext(), this);
        return chatLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        chatLayout = null;
        super.onDestroyView();
    }

    // Shows the conversation and marks it read.
    void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        chatLayout.getChatMessageListLayout().setData(conversation == null ? new ArrayList<>() : conversation.getAllMessages());
    }

    void sendMessage(EMMessage message) {
        message.setChatType(group ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                onChatSuccess(message);
            }

            @Override
            public void onError(int code, String error) {
                onChatError(code, error);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        if (chatLayout != null) {
            refresh();
        }
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    public boolean checkSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public void selectPicFromCamera() {
        if (!checkSdCardExist()) {
            return;
        }
        cameraFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, EaseCompat.getUriForFile(getContext(), cameraFile)), REQUEST_CODE_CAMERA);
    }

    public void selectPicFromLocal() {
        EaseCompat.openImage(this, REQUEST_CODE_LOCAL);
    }

    public void selectFileFromLocal() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), REQUEST_CODE_SELECT_FILE);
    }

    public void startMapLocation(int requestCode) {
        EaseBaiduMapActivity.actionStartForResult(this, requestCode);
    }

    // The stand-in sends no voice messages.
    public boolean onRecordTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // This stub sends only camera pictures, gallery pictures, locations and files, unlike
        // EaseIMKit's chat screen, which also handles a video picked from the device.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (cameraFile != null && cameraFile.exists()) {
                sendMessage(EMMessage.createImageSendMessage(EaseCompat.getUriForFile(getContext(), cameraFile), false, conversationId));
            }
        } else if (requestCode == REQUEST_CODE_MAP && data != null) {
            sendMessage(EMMessage.createLocationSendMessage(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0),
                    data.getStringExtra("address"), conversationId));
        } else if (data != null && data.getData() != null) {
            if (requestCode == REQUEST_CODE_LOCAL) {
                sendMessage(EMMessage.createImageSendMessage(data.getData(), false, conversationId));
            } else if (requestCode == REQUEST_CODE_SELECT_FILE) {
                sendMessage(EMMessage.createFileSendMessage(data.getData(), conversationId));
            }
        }
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return listener != null && listener.onBubbleClick(message);
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        if (listener != null && listener.onBubbleLongClick(v, message)) {
            return true;
        }
        EasePopupWindowHelper helper = chatLayout.getMenuHelper();
        helper.reset();
        onPreMenu(helper, message, v);
        helper.show(v, message, this);
        return true;
    }

    @Override
    public void onUserAvatarClick(String username) {
        if (listener != null) {
            listener.onUserAvatarClick(username);
        }
    }

    @Override
    public void onUserAvatarLongClick(String username) {
        if (listener != null) {
            listener.onUserAvatarLongClick(username);
        }
    }

    // Items are told apart by their resource names, as the app registers its own ids.
    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        switch (getResources().getResourceEntryName(itemId)) {
            case "extend_item_take_picture":
                selectPicFromCamera();
                break;
            case "extend_item_picture":
                selectPicFromLocal();
                break;
            case "extend_item_location":
                startMapLocation(REQUEST_CODE_MAP);
                break;
            case "extend_item_file":
                selectFileFromLocal();
                break;
            default:
        }
        if (listener != null) {
            listener.onChatExtendMenuItemClick(view, itemId);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void onChatSuccess(EMMessage message) {
        if (listener != null) {
            listener.onChatSuccess(message);
        }
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        if (listener != null) {
            listener.onChatError(code, errorMsg);
        }
    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v) {
        if (chatLayout.menuListener != null) {
            chatLayout.menuListener.onPreMenu(helper, message, v);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        OnMenuChangeListener menuListener = chatLayout.menuListener;
        if (menuListener != null && menuListener.onMenuItemClick(item, message)) {
            return true;
        }
        if (item.getItemId() == EasePopupWindowHelper.ITEM_DELETE) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
            if (conversation != null) {
                conversation.removeMessage(message.getMsgId());
            }
            refresh();
        }
        return true;
    }

    @Override
    public void onDismiss(PopupWindow menu) {
        if (chatLayout != null && chatLayout.menuListener != null) {
            chatLayout.menuListener.onDismiss(menu);
        }
    }
}
