// Stand-in for EaseIMKit (on the Hyphenate SDK): supplies users' names.
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

public interface EaseUserProfileProvider {
    EaseUser getUser(String username);
}
