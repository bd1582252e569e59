// Stand-in for EaseIMKit (on the Hyphenate SDK): the chat's extend menu (camera, picture...).
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;

public class EaseChatExtendMenu extends LinearLayout {
    private final OnChatLayoutListener listener;

    EaseChatExtendMenu(Context context, OnChatLayoutListener listener) {
        super(context);
        this.listener = listener;
        setVisibility(GONE);
    }

    public void clear() {
        removeAllViews();
    }

    // Without its own click listener an item goes to the chat's onChatExtendMenuItemClick.
    public void registerMenuItem(int nameRes, int drawableRes, int itemId, View.OnClickListener clickListener) {
        TextView item = new TextView(getContext());
        item.setId(itemId);
        item.setText(nameRes);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(clickListener != null ? clickListener : v -> {
            setVisibility(GONE);
            listener.onChatExtendMenuItemClick(v, itemId);
        });
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
