// Stand-in for the Hyphenate chat SDK (native, service-bound): the groups, kept in the process.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    public enum EMGroupStyle {EMGroupStylePrivateMemberCanInvite}

    private static final Map<String, EMGroup> GROUPS = new LinkedHashMap<>();
    private static long lastId = 100000;

    static EMGroup find(String groupId) {
        synchronized (GROUPS) {
            return GROUPS.get(groupId);
        }
    }

    private static String signedIn() throws HyphenateException {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return me;
    }

    /**
     * Does nothing here; in the SDK it loads the stored groups from its local database into
     * memory.
     */
    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return find(groupId);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String me = signedIn();
        List<EMGroup> joined = new ArrayList<>();
        synchronized (GROUPS) {
            for (EMGroup group : GROUPS.values()) {
                if (group.everyone().contains(me)) {
                    joined.add(group);
                }
            }
        }
        return joined;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        signedIn();
        EMGroup group = find(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "no such group");
        }
        return group;
    }

    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        String me = signedIn();
        if (allMembers.length + 1 > option.maxUsers) {
            throw new HyphenateException(EMError.GROUP_MEMBERS_FULL, "too many members");
        }
        synchronized (GROUPS) {
            EMGroup group = new EMGroup(String.valueOf(++lastId), groupName, me);
            for (String member : allMembers) {
                if (!member.equals(me) && !group.members.contains(member)) {
                    group.members.add(member);
                }
            }
            GROUPS.put(group.getGroupId(), group);
            return group;
        }
    }

    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        List<String> members = getGroupFromServer(groupId).getMembers();
        int from = TextUtils.isEmpty(cursor) ? 0 : Integer.parseInt(cursor);
        int to = Math.min(members.size(), from + pageSize);
        return new EMCursorResult<>(new ArrayList<>(members.subList(from, to)), to < members.size() ? String.valueOf(to) : "");
    }

    public void asyncDestroyGroup(String groupId, EMCallBack callback) {
        String me = EMClient.getInstance().getCurrentUser();
        int code = 0;
        synchronized (GROUPS) {
            EMGroup group = GROUPS.get(groupId);
            if (me == null) {
                code = EMError.USER_NOT_LOGIN;
            } else if (group == null) {
                code = EMError.GROUP_INVALID_ID;
            } else if (!group.getOwner().equals(me)) {
                code = EMError.GROUP_PERMISSION_DENIED;
            } else {
                GROUPS.remove(groupId);
            }
        }
        int error = code;
        EMClient.onMain(() -> {
            if (error == 0) {
                callback.onSuccess();
            } else {
                callback.onError(error, "destroy failed");
            }
        });
    }
}
