// Stand-in for EaseIMKit (on the Hyphenate SDK): the chat view, a message list over the input row and extend menu.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseChatLayout extends LinearLayout {
    private final EaseChatMessageListLayout messageList;
    private final EaseChatInputMenu inputMenu;
    private final EasePopupWindowHelper menuHelper = new EasePopupWindowHelper();
    OnMenuChangeListener menuListener;

    EaseChatLayout(Context context, EaseChatFragment chat) {
        super(context);
        setOrientation(VERTICAL);
        messageList = new EaseChatMessageListLayout(context, chat);
        inputMenu = new EaseChatInputMenu(context, chat);
        addView(messageList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputMenu);
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageList;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    public EasePopupWindowHelper getMenuHelper() {
        return menuHelper;
    }

    public void setOnPopupWindowItemClickListener(OnMenuChangeListener listener) {
        menuListener = listener;
    }

    public static class EaseChatMessageListLayout extends RecyclerView {
        private final List<EMMessage> messages = new ArrayList<>();
        private int avatarShapeType;

        EaseChatMessageListLayout(Context context, EaseChatFragment chat) {
            super(context);
            setLayoutManager(new LinearLayoutManager(context));
            setAdapter(new Adapter<ViewHolder>() {
                @NonNull
                @Override
                public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    LinearLayout row = new LinearLayout(parent.getContext());
                    row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    row.setPadding(16, 16, 16, 16);
                    return new ViewHolder(row) {
                    };
                }

                // Own messages stand on the right, the avatar after the bubble.
                @Override
                public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                    EMMessage message = messages.get(position);
                    boolean mine = message.getFrom().equals(EMClient.getInstance().getCurrentUser());
                    GradientDrawable shape = new GradientDrawable();
                    shape.setShape(avatarShapeType == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                    shape.setColor(Color.LTGRAY);
                    View avatar = new View(getContext());
                    avatar.setBackground(shape);
                    avatar.setOnClickListener(v -> chat.onUserAvatarClick(message.getFrom()));
                    avatar.setOnLongClickListener(v -> {
                        chat.onUserAvatarLongClick(message.getFrom());
                        return true;
                    });
                    TextView bubble = new TextView(getContext());
                    // This stub shows every message only as digest text, unlike EaseIMKit, which
                    // draws images, files, locations and voice in their own row layouts.
                    bubble.setText(EaseCommonUtils.getMessageDigest(message));
                    bubble.setPadding(24, 12, 24, 12);
                    bubble.setOnClickListener(v -> chat.onBubbleClick(message));
                    bubble.setOnLongClickListener(v -> chat.onBubbleLongClick(v, message));
                    LinearLayout row = (LinearLayout) holder.itemView;
                    int size = (int) EaseCommonUtils.dip2px(getContext(), 36);
                    row.removeAllViews();
                    row.setGravity(mine ? Gravity.END : Gravity.START);
                    row.addView(avatar, new LinearLayout.LayoutParams(size, size));
                    row.addView(bubble, mine ? 0 : 1);
                }

                @Override
                public int getItemCount() {
                    return messages.size();
                }
            });
        }

        public void setAvatarShapeType(int shapeType) {
            avatarShapeType = shapeType;
            getAdapter().notifyDataSetChanged();
        }

        void setData(List<EMMessage> list) {
            messages.clear();
            messages.addAll(list);
            getAdapter().notifyDataSetChanged();
            scrollToPosition(Math.max(0, messages.size() - 1));
        }
    }

    public static class EaseChatInputMenu extends LinearLayout {
        private final EaseChatExtendMenu extendMenu;

        EaseChatInputMenu(Context context, EaseChatFragment chat) {
            super(context);
            setOrientation(VERTICAL);
            Button voice = new Button(context);
            voice.setText("Voice");
            voice.setOnTouchListener(chat::onRecordTouch);
            EditText input = new EditText(context);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    chat.onTextChanged(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            extendMenu = new EaseChatExtendMenu(context, chat);
            Button more = new Button(context);
            more.setText("+");
            more.setOnClickListener(v -> extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
            Button send = new Button(context);
            send.setText("Send");
            send.setOnClickListener(v -> {
                String text = input.getText().toString();
                if (!text.trim().isEmpty()) {
                    input.setText("");
                    chat.sendMessage(EMMessage.createTxtSendMessage(text, chat.conversationId));
                }
            });
            LinearLayout row = new LinearLayout(context);
            row.addView(voice);
            row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(more);
            row.addView(send);
            addView(row);
            addView(extendMenu);
        }

        public EaseChatExtendMenu getChatExtendMenu() {
            return extendMenu;
        }
    }
}
