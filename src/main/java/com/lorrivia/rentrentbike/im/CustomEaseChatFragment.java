/*
 * Customizes the library chat screen. It replaces the extend menu with four attachment items,
 * hides the video and recall menu entries, and opens the personal info screen when an avatar is
 * tapped. Each attachment action first requests its runtime permission and only starts the camera,
 * picker or map once the callback reports the permission granted; a denial does nothing. The
 * camera and file picker return through startActivityForResult with request codes 2 and 12. The
 * image picker gets code 3, and the map uses whatever code the caller passes.
 */
package com.lorrivia.rentrentbike.im;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.EaseChatExtendMenu;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.VersionUtils;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.mine.PersonalInfoActivity;
import com.lorrivia.rentrentbike.base.BaseActivity;

import permission.PermissionCallback;
import permission.PermissionUtil;

import java.io.File;
import java.util.List;

/**
 * 自定义的聊天
 */
public class CustomEaseChatFragment extends EaseChatFragment {
    /**
     * Calls the private openCamera on the given fragment; selectPicFromCamera uses it once camera
     * permission is granted.
     */
    public static void launchCamera(CustomEaseChatFragment fragment) {
        fragment.openCamera();
    }
    //title、items、ids
    public int[] attachTitleIds = {R.string.attach_take_pic, R.string.attach_picture
            , R.string.attach_location
            , R.string.attach_file};
    /**
     * The three arrays are parallel: index i of titles, icons and item ids describes one extend
     * menu item. They must keep the same length and order, because onViewCreated registers them by
     * index.
     */
    public int[] attachIconIds = {R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector
            , R.drawable.ease_chat_location_selector
            , R.drawable.em_chat_file_selector};
    public int[] attachItemIds = {R.id.extend_item_take_picture, R.id.extend_item_picture
            , R.id.extend_item_location
            , R.id.extend_item_file};

    /**
     * Returns without starting the camera when checkSdCardExist reports no storage. Otherwise the
     * photo file is named from the current user plus the current milliseconds, e.g. user "u1" at
     * 1000 ms gives "u11000.jpg", and is kept in the inherited cameraFile field.
     */
    private void openCamera() {
        if (!checkSdCardExist()) {
            return;
        }
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        //noinspection ResultOfMethodCallIgnored
        if (cameraFile != null && !TextUtils.isEmpty(cameraFile.getParent())) {
            // Creates any missing parent directories so the camera app has a folder to write into.
            cameraFile.getParentFile().mkdirs();
        }

        FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", cameraFile);
        // The camera writes the full image to the URI built by EaseCompat, and the result comes
        // back with request code 2.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, EaseCompat.getUriForFile(getContext(), cameraFile)), 2);
    }

    @Override
    public boolean onBubbleLongClick(View view, EMMessage message) {
        return super.onBubbleLongClick(view, message);
    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v) {
        // Hides the item with id extend_item_video before the base class prepares the long-press
        // menu.
        helper.findItemVisible(R.id.extend_item_video, false);
        super.onPreMenu(helper, message, v);
    }

    @Override
    public boolean onRecordTouch(View v, MotionEvent event) {
        // On ACTION_DOWN this also requests the record permission, then hands the down event to
        // super so recording can start. Other actions go to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The request does not wait for an answer: super receives the same down event at once,
            // whatever the user later chooses.
            PermissionUtil.requestRecordPermission(getActivity(), new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {

                }

                @Override
                public void onDenied(List<String> deniedPermissions) {

                }
            });
        }
        return super.onRecordTouch(v, event);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //自定义extend菜单项
        EaseChatExtendMenu chatExtendMenu = ((EaseChatExtendMenu)chatLayout.getChatInputMenu().getChatExtendMenu());
        // Clearing first drops the library's default items, so only the four registered below
        // appear, in array order.
        chatExtendMenu.clear();
        //注册新的extend菜单项
        for(int i = 0; i < attachTitleIds.length; i++) {
            chatExtendMenu.registerMenuItem(attachTitleIds[i], attachIconIds[i], attachItemIds[i], null);
        }
        chatLayout.getChatMessageListLayout().setAvatarShapeType(1);
        chatLayout.setOnPopupWindowItemClickListener(new OnMenuChangeListener() {
            @Override
            public void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v) {
                // Hides the recall action in every message's long-press menu, through the layout's
                // own menu helper rather than the helper argument.
                chatLayout.getMenuHelper().findItemVisible(R.id.action_chat_recall, false);
            }

            @Override
            public void onDismiss(PopupWindow popupWindow) {
                OnMenuChangeListener.super.onDismiss(popupWindow);
            }

            @Override
            public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
                // Returning false does not consume the click, so menu items keep their default
                // handling.
                return false;
            }
        });
        setOnChatLayoutListener(new OnChatLayoutListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // return true to consume the event
                return false;
            }

            @Override
            public boolean onBubbleLongClick(View v, EMMessage message) {
                return false;
            }

            @Override
            public void onUserAvatarClick(String username) {
               // Removes every occurrence of "rent" from the name to get a numeric id, e.g.
               // "rent42" becomes "42" and then 42. A name that is still not numeric after this
               // makes parseInt throw.
               String userid = username;

               if (username.contains("rent")){
                   userid = username.replace("rent","");
               }


                //头像点击事件跳转到个人信息界面
                PersonalInfoActivity.launch((BaseActivity) getActivity(),Integer.parseInt(userid));
            }

            @Override
            public void onUserAvatarLongClick(String username) {
            }

            @Override
            public void onChatExtendMenuItemClick(View view, int itemId) {

            }

            @Override
            public void onChatSuccess(EMMessage message) {
                OnChatLayoutListener.super.onChatSuccess(message);
            }

            @Override
            public void onChatError(int code, String errorMsg) {

            }

            @Override
            public void onOtherTyping(String action) {
                OnChatLayoutListener.super.onOtherTyping(action);
            }
        });
    }

    /**
     * 选择文件
     */
    @Override
    public void selectFileFromLocal() {
        PermissionUtil.requestStoragePermission(getActivity(), R.string.permission_denied_storage, new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                Intent intent = new Intent();
                // Apps targeting Android Q or later use ACTION_OPEN_DOCUMENT, and others use
                // ACTION_GET_CONTENT. Either way, any openable file of any MIME type can be
                // picked, and the result returns with request code 12.
                if (VersionUtils.isTargetQ(getActivity())) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                }
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, 12);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    @Override
    public void selectPicFromCamera() {
        PermissionUtil.requestCameraPermission(getActivity(), R.string.permission_denied_camera, new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                // Runs only after camera permission is granted; launchCamera then checks storage
                // and starts the capture.
                launchCamera(CustomEaseChatFragment.this);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    @Override
    public void selectPicFromLocal() {
        PermissionUtil.requestStoragePermission(getActivity(), R.string.permission_denied_storage, new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                // Opens the image picker only after storage permission is granted, with request
                // code 3.
                EaseCompat.openImage(CustomEaseChatFragment.this, 3);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    @Override
    public void startMapLocation(final int requestCode) {
        PermissionUtil.requestLocationPermission(getActivity(), R.string.permission_denied_location, new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                // The caller's request code is passed through unchanged, so the location result
                // returns under that code.
                EaseBaiduMapActivity.actionStartForResult(CustomEaseChatFragment.this, requestCode);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }
}
