package com.talrilor.live.data.im;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;

import unnamed.ContactRepository;

/** Makes the call-side user wrappers. */
public final class IMUserFactory {

    private IMUserFactory() {
    }

    public static IMLiveUserWrapper createLiveWrapperUser(IMUser user, ServerProtocol.LiveVideoType type) {
        return new IMLiveUserWrapper(user, type);
    }

    /** The caller of an incoming call: the stored contact, else a user with only its uid. */
    public static IMLiveUserWrapper createLiveWrapperUser(IMMediaCallConnectInfo info, ServerProtocol.LiveVideoType type) {
        IMUser user = ContactRepository.getInstance().queryUser(info.fromUin);
        if (user == null) {
            user = new IMUser(info.fromUin, null, null, 0, 0, null, null, 0, false, null);
        }
        return new IMLiveUserWrapper(user, type);
    }

    // ---- heart match area ----

    /** The IM user of a matched host. */
    public static IMUser createIMUser(RandomMatchEntity entity) {
        return new IMUser(entity.getMatchedUid(), entity.getName(), entity.getAvatar(), 2, 0, entity.getCountry(), null, entity.getUserType(), false, null);
    }
}
