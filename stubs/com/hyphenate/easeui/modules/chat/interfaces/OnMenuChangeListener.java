// Stand-in for EaseIMKit (on the Hyphenate SDK): events of a message's long-press menu.
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;
import android.widget.PopupWindow;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;

public interface OnMenuChangeListener {
    void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v);

    boolean onMenuItemClick(MenuItemBean item, EMMessage message);

    default void onDismiss(PopupWindow menu) {
    }
}
