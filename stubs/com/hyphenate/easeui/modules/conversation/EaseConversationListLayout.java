// Stand-in for EaseIMKit's conversation list view (on the Hyphenate SDK): rows of name, last message, unread count.
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListLayout extends RecyclerView {
    private final ListAdapter adapter = new ListAdapter();
    private final EaseConversationListFragment owner;
    private int avatarSize;

    EaseConversationListLayout(Context context, EaseConversationListFragment owner) {
        super(context);
        this.owner = owner;
        avatarSize = (int) EaseCommonUtils.dip2px(context, 40);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setAvatarSize(float size) {
        avatarSize = (int) size;
        adapter.notifyDataSetChanged();
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    public class ListAdapter extends Adapter<ViewHolder> {
        private final List<EaseConversationInfo> data = new ArrayList<>();

        void setData(List<EaseConversationInfo> list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }

        public EaseConversationInfo getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setPadding(24, 24, 24, 24);
            row.setGravity(Gravity.CENTER_VERTICAL);
            View avatar = new View(parent.getContext());
            avatar.setBackgroundColor(Color.LTGRAY);
            row.addView(avatar);
            row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(new TextView(parent.getContext()));
            return new ViewHolder(row) {
            };
        }

        // A group shows its name; a user the name the EaseIM user provider gives.
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows in this stub show no message time and only a grey box as the avatar, unlike
            // EaseIMKit's list, which shows the last message's time and the avatar image.
            EMConversation conversation = (EMConversation) data.get(position).getInfo();
            String id = conversation.conversationId();
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            String name = conversation.isGroup() ? (group != null ? group.getGroupName() : id)
                    : EaseIM.getInstance().getUserProvider() != null ? EaseIM.getInstance().getUserProvider().getUser(id).getNickname() : id;
            int unread = conversation.getUnreadMsgCount();
            LinearLayout row = (LinearLayout) holder.itemView;
            row.getChildAt(0).setLayoutParams(new LinearLayout.LayoutParams(avatarSize, avatarSize));
            ((TextView) row.getChildAt(1)).setText(name + "\n" + EaseCommonUtils.getMessageDigest(conversation.getLastMessage()));
            ((TextView) row.getChildAt(2)).setText(unread > 0 ? String.valueOf(unread) : "");
            row.setOnClickListener(v -> owner.onItemClick(v, holder.getAdapterPosition()));
        }
    }
}
