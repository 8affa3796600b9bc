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

    /** A host of the push board as an IM user. */
    public static IMUser createIMUser(com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse host) {
        return new IMUser(host.getUid(), host.getName(), host.getAvatar(), 2, 0, host.getCountry(), null,
                host.getUserType(), host.getIsVip() == 1, null);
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
        IMLiveUserWrapper wrapper = new IMLiveUserWrapper(user, type);
        wrapper.setRoomId(info.roomId);
        wrapper.setProtoVersion(info.protoVersion);
        return wrapper;
    }

    /** A dream-lover host as an IM user. */
    public static IMUser createIMUser(com.talrilor.live.data.source.http.response.DreamLoverResponseData.DreamLoverResponse lover) {
        return new IMUser(lover.getUid(), lover.getName(), lover.getAvatar(), 2, 0, lover.getCountry(), null,
                lover.getUserType(), lover.getIsVip() == 1, null);
    }

    /** A user of the server (a profile or a friend) as an IM user. */
    public static IMUser createIMUser(com.talrilor.live.data.source.http.response.UserInfoEntity user) {
        String age = unnamed.AgeUtils.getAge(user.getBirthday());
        return new IMUser(user.getUid(), user.getName(), user.getAvatar(), user.getGender(), age.isEmpty() ? 0 : Integer.parseInt(age),
                user.getCountry(), null, 0, user.getIsVip() == 1, null);
    }

    /** The matched host of a random match; the boolean tells a passive (incoming) call. */
    public static IMLiveUserWrapper createLiveWrapperUser(RandomMatchEntity entity, boolean passive, ServerProtocol.LiveVideoType type) {
        IMUser user = new IMUser(entity.getMatchedUid(), entity.getName(), entity.getAvatar(), 0, 0, entity.getCountry(), null, 0, false, null);
        return new IMLiveUserWrapper(user, type);
    }

    /** The IM user of a matched host. */
    public static IMUser createIMUser(RandomMatchEntity entity) {
        return new IMUser(entity.getMatchedUid(), entity.getName(), entity.getAvatar(), 2, 0, entity.getCountry(), null, entity.getUserType(), false, null);
    }
}
