/*
 * Shows the chat conversation list with a white background and 45 dp avatars, and opens the chat
 * screen when a row is tapped. One-to-one rows open the chat straight away by conversation id.
 * Group rows first fetch the group from the server on an IO thread. Then, on the main thread, the
 * group name is split into segments and the chat opens with the first three segments as its title
 * and the fourth as a user id, plus a flag from comparing that id with the signed-in user. System
 * conversations open nothing here.
 */
package com.lorrivia.rentrentbike.im;

import rx.Observable;
import rx.Subscriber;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.User;

import app.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

import java.util.List;

import rx.schedulers.Schedulers;

/**
 * 自定义的会话列表
 */
public class CustomConversationListFragment extends EaseConversationListFragment {
    public static final String TAG = CustomConversationListFragment.class.getName();

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        conversationListLayout.setBackgroundColor(Color.WHITE);
        // dip2px converts 45 dp to pixels for the screen density, e.g. 90 px at density 2.0.
        conversationListLayout.setAvatarSize(EaseCommonUtils.dip2px(mContext, 45));
    }

    @Override
    public void loadDataFinish(List<EaseConversationInfo> datas) {

        for (int i = 0; i < datas.size(); i++) {
            String temp = "----bean-------->"+datas.get(i).toString();
        }

        // The loaded list reaches the base class unchanged.
        super.loadDataFinish(datas);
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // The base class handles the click first; the row is then read back from the adapter at
        // the same position.
        super.onItemClick(view, position);
        // 跳转到聊天界面
        EaseConversationInfo info = conversationListLayout.getListAdapter().getItem(position);
        // Rows whose info is not an EMConversation fall through and nothing opens.
        Object object = info.getInfo();
        if (object instanceof EMConversation) {
            EMConversation conversation = (EMConversation) object;
            if (conversation.isGroup()) {
                if (!EaseSystemMsgManager.getInstance().isSystemConversation(conversation)) {
                    final String conversationId = conversation.conversationId();
                    // getGroupFromServer is a blocking network call, so it runs on an IO thread,
                    // and the result is delivered on the main thread, where the chat activity is
                    // started.
                    Observable.create(new Observable.OnSubscribe<EMGroup>() {
                        @Override
                        public void call(Subscriber<? super EMGroup> subscriber) {
                            try {
                                EMGroup emGroup = EMClient.getInstance().groupManager().getGroupFromServer(conversationId);
                                subscriber.onNext(emGroup);
                            } catch (HyphenateException e) {
                                // When the lookup throws, nothing is emitted, so the subscriber
                                // below never runs and no chat opens.
                                e.printStackTrace();
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<EMGroup>() {
                                @Override
                                public void call(EMGroup emGroup) {
                                    try {
                                        if (emGroup != null) {

                                            String groupName = emGroup.getGroupName();


                                            // 群名以 | 分隔，第四段为用户ID
                                            String[] strings = groupName.split("\\|");

                                            // Rebuilds the first three segments as the chat title,
                                            // e.g. "A|B|C|42" splits into [A, B, C, 42], giving
                                            // title "A|B|C" and user id "42".
                                            StringBuffer sb = new StringBuffer();
                                            sb.append(strings[0]);
                                            sb.append("|");
                                            sb.append(strings[1]);
                                            sb.append("|");
                                            sb.append(strings[2]);

                                            User user = MyApp.getInstance().getCurrentUser();

                                            // If the name has fewer than four segments, the
                                            // indexing throws; the catch below then ends the
                                            // handler without opening a chat or showing a toast.
                                            if (TextUtils.isEmpty(strings[3])) {
                                                ToastUtils.show("用户ID为空!");
                                                return;
                                            }
                                            // A non-numeric fourth segment makes parseInt throw,
                                            // and that is absorbed by the same catch.
                                            int userid = Integer.parseInt(strings[3]);
                                            // The last argument is 0 when the fourth segment
                                            // equals the signed-in user's id and 1 otherwise; e.g.
                                            // signed-in user 42 with "A|B|C|42" gives 0, and user
                                            // 7 gives 1.
                                            if (user.getUserId() == userid) {
                                                ImChatActivity.startChat((BaseActivity) getActivity(), conversationId, strings[3], sb.toString(), 0);
                                            } else {
                                                ImChatActivity.startChat((BaseActivity) getActivity(), conversationId, strings[3], sb.toString(), 1);
                                            }
                                        }else {
                                            ToastUtils.show("获取群组信息失败!");
                                        }
                                    } catch (Exception e) {
                                    }


                                }
                            });
                }
            } else {
                // Non-group conversations need no server lookup, so the chat opens directly by
                // conversation id.
                if (!EaseSystemMsgManager.getInstance().isSystemConversation(conversation)) {
                    ImChatActivity.startChat((BaseActivity) getActivity(), conversation.conversationId());
                }
            }
        }
    }
}
