// Stand-in for EaseIMKit (on the Hyphenate SDK): a message's long-press menu.
package com.hyphenate.easeui.modules.menu;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;

import java.util.ArrayList;
import java.util.List;

public class EasePopupWindowHelper {
    public static final int ITEM_DELETE = 1;
    private final List<MenuItemBean> items = new ArrayList<>();

    /**
     * This stub's menu holds only a Delete item, unlike EaseIMKit's default long-press menu, which
     * also offers copy and recall.
     */
    public void reset() {
        items.clear();
        items.add(new MenuItemBean(ITEM_DELETE, "Delete"));
    }

    public void findItemVisible(int id, boolean visible) {
        for (MenuItemBean item : items) {
            if (item.getItemId() == id) {
                item.setVisible(visible);
            }
        }
    }

    public void show(View anchor, EMMessage message, OnMenuChangeListener listener) {
        LinearLayout box = new LinearLayout(anchor.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        PopupWindow menu = new PopupWindow(box, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (MenuItemBean item : items) {
            if (item.isVisible()) {
                TextView view = new TextView(anchor.getContext());
                view.setText(item.getTitle());
                view.setPadding(40, 24, 40, 24);
                view.setOnClickListener(v -> {
                    menu.dismiss();
                    listener.onMenuItemClick(item, message);
                });
                box.addView(view);
            }
        }
        if (box.getChildCount() > 0) {
            menu.setOnDismissListener(() -> listener.onDismiss(menu));
            menu.showAsDropDown(anchor);
        }
    }
}
