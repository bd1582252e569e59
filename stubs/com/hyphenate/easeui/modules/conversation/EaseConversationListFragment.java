// Stand-in for EaseIMKit's conversation list (on the Hyphenate SDK).
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListFragment extends Fragment {
    public EaseConversationListLayout conversationListLayout;
    public Context mContext;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = requireContext();
        conversationListLayout = new EaseConversationListLayout(mContext, this);
        return conversationListLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        conversationListLayout = null;
        super.onDestroyView();
    }

    public void initView(Bundle savedInstanceState) {
    }

    // Lists the signed-in user's conversations, the latest first.
    public void onRefresh() {
        if (conversationListLayout == null) {
            return;
        }
        List<EMConversation> conversations = new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        conversations.removeIf(c -> c.getLastMessage() == null);
        conversations.sort((a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        List<EaseConversationInfo> infos = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            infos.add(new EaseConversationInfo(conversation));
        }
        loadDataFinish(infos);
    }

    public void loadDataFinish(List<EaseConversationInfo> datas) {
        conversationListLayout.getListAdapter().setData(datas);
    }

    public void onItemClick(View view, int position) {
    }
}
