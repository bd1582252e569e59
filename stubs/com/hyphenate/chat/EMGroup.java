// Stand-in for the Hyphenate chat SDK (native, service-bound): a group with its owner and members.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String owner;
    // Members other than the owner.
    final List<String> members = new CopyOnWriteArrayList<>();

    EMGroup(String groupId, String groupName, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
    }

    List<String> everyone() {
        List<String> all = new ArrayList<>(members);
        all.add(owner);
        return all;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }
}
