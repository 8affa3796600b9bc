package com.talrilor.live.module.profile.edit;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.R;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.request.UpdateUserInfoRequest;
import com.talrilor.live.data.source.http.response.UploadResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import com.common.architecture.http.exception.HttpError;
import unnamed.ToastUtils;
import unnamed.ImageUtils;
import unnamed.SimpleAsyncTask;
import unnamed.ThreadUtils;

/**
 * The profile editor: the grid of avatar and photos, and the changes of avatar, photos, name and
 * bio. Each change goes to the server; the user it answers is saved, which updates every page
 * that shows the user.
 */
public class EditProfileViewModel extends CommonViewModel<DataRepository> {

    /** The grid's size: the avatar and five photos. */
    private static final int SLOTS = 6;

    /** Pictures larger than this on a side are sampled down before they are sent. */
    private static final int MAX_UPLOAD_SIDE = 1080;

    /** The end of each slot's upload or delete. */
    public final MutableLiveData<AvatarEvent> avatarEvent = new MutableLiveData<>();
    /** The answer to a name, bio or avatar change. */
    public final MutableLiveData<Boolean> updateInfoResult = new MutableLiveData<>();
    /** The answer to saving the photos' order. */
    public final MutableLiveData<Boolean> updateOrderResult = new MutableLiveData<>();
    /** The grid as made by makeAvatarList; the upload answers give its slots their ids. */
    private List<AvatarDataModel> avatarList = new ArrayList<>();

    public EditProfileViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public LiveData<UserInfoEntity> getUserInfoEntity() {
        return mModel.getLiveUserInfo();
    }

    /** The grid: the avatar, the photos in their order, then empty slots up to six. */
    public List<AvatarDataModel> makeAvatarList() {
        avatarList = new ArrayList<>();
        UserInfoEntity user = getUserInfo();
        if (user != null) {
            for (UserInfoEntity.Photo photo : user.getPhotos()) {
                avatarList.add(new AvatarDataModel(photo.getId(), photo.getUrl(), photo.getOrder()));
            }
        }
        Collections.sort(avatarList, new AvatarDataModel.AvatarOrderComparator());
        avatarList.add(0, new AvatarDataModel(0, user == null ? null : user.getAvatar(), 0));
        while (avatarList.size() < SLOTS) {
            avatarList.add(new AvatarDataModel(0, null, Integer.MAX_VALUE));
        }
        return avatarList;
    }

    /** True the first time only: the avatar rules are shown before the first pick. */
    public boolean showAvatarTips() {
        if (mModel.isAvatarTipsShown()) {
            return false;
        }
        mModel.setAvatarTipsShown();
        return true;
    }

    /**
     * Changes the name, the bio or the avatar (null leaves a field as it is). An avatar is the
     * image file at avatarPath, uploaded first; pos is its grid slot, or -1.
     */
    public void updateUserInfo(Context context, String name, String introduce, String avatarPath, int pos) {
        if (avatarPath != null) {
            upload(context, avatarPath, url -> sendUserInfo(new UpdateUserInfoRequest.Builder().setAvatar(url).build(), pos));
        } else {
            sendUserInfo(new UpdateUserInfoRequest.Builder().setName(name).setIntroduce(introduce).build(), pos);
        }
    }

    private void sendUserInfo(UpdateUserInfoRequest request, int pos) {
        mModel.updateUserInfo(request).bindUntilDestroy(this).enqueue(new UserCallback() {
            @Override
            void onUser(UserInfoEntity user) {
                if (pos >= 0) {
                    avatarEvent.setValue(new AvatarEvent(pos, false, 0));
                }
                updateInfoResult.setValue(true);
            }

            @Override
            void onFailed() {
                updateInfoResult.setValue(false);
            }
        });
    }

    /** Uploads the image file at path as a new photo in slot pos. */
    public void uploadPhoto(Context context, String path, int pos) {
        upload(context, path, url -> mModel.addPhoto(url).bindUntilDestroy(this).enqueue(photoCallback(url, pos)));
    }

    /** Replaces photo id's picture with the image file at path. */
    public void updatePhoto(Context context, String path, long id, int pos) {
        upload(context, path, url -> mModel.updatePhoto(id, url).bindUntilDestroy(this).enqueue(photoCallback(url, pos)));
    }

    public void deletePhoto(long id, int pos) {
        mModel.deletePhoto(id).bindUntilDestroy(this).enqueue(new UserCallback() {
            @Override
            void onUser(UserInfoEntity user) {
                if (pos < avatarList.size()) {
                    avatarList.get(pos).setId(0);
                }
                avatarEvent.setValue(new AvatarEvent(pos, true, 0));
            }
        });
    }

    /** Saves the photos' order as the grid shows them. */
    public void updateImageOrder(List<AvatarDataModel> list) {
        List<Long> ids = new ArrayList<>();
        for (AvatarDataModel data : list) {
            if (data.getId() != 0 && !TextUtils.isEmpty(data.getUrl())) {
                ids.add(data.getId());
            }
        }
        mModel.savePhotoOrder(ids).bindUntilDestroy(this).enqueue(new UserCallback() {
            @Override
            void onUser(UserInfoEntity user) {
                for (UserInfoEntity.Photo photo : user.getPhotos()) {
                    for (AvatarDataModel data : list) {
                        if (data.getId() == photo.getId()) {
                            data.setOrder(photo.getOrder());
                        }
                    }
                }
                updateOrderResult.setValue(true);
            }

            @Override
            void onFailed() {
                updateOrderResult.setValue(false);
            }
        });
    }

    /** Gives the slot the id and order of the photo at url in the answer. */
    private UserCallback photoCallback(String url, int pos) {
        return new UserCallback() {
            @Override
            void onUser(UserInfoEntity user) {
                for (UserInfoEntity.Photo photo : user.getPhotos()) {
                    if (url.equals(photo.getUrl())) {
                        if (pos < avatarList.size()) {
                            avatarList.get(pos).setId(photo.getId());
                        }
                        avatarEvent.setValue(new AvatarEvent(pos, false, photo.getOrder()));
                    }
                }
            }
        };
    }

    private interface UrlConsumer {
        void accept(String url);
    }

    /** Sends the picture at path shrunk (up to 1080 px a side, turned upright) as a JPEG. */
    private void upload(Context context, String path, UrlConsumer next) {
        ThreadUtils.execute(new SimpleAsyncTask<File>() {
            @Override
            public File doInBackground() throws Exception {
                File out = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
                return ImageUtils.saveBitmap(new File(path), MAX_UPLOAD_SIDE, MAX_UPLOAD_SIDE, Bitmap.CompressFormat.JPEG, 90, out.getPath());
            }

            @Override
            public void onSuccess(File file) {
                uploadFile(context, file, next);
            }

            @Override
            public void onFail(Throwable error) {
                ToastUtils.showShort(context, R.string.profile_upload_failed);
                updateInfoResult.setValue(false);
            }
        });
    }

    private void uploadFile(Context context, File file, UrlConsumer next) {
        mModel.uploadImage(file).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<UploadResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UploadResponse>> call, BaseResponse<UploadResponse> response) {
                file.delete();
                if (response.isSuccess() && response.getData() != null) {
                    next.accept(response.getData().getUrl());
                } else {
                    ToastUtils.showShort(context, R.string.profile_upload_failed);
                    updateInfoResult.setValue(false);
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<UploadResponse>> call, HttpError error) {
                file.delete();
                ToastUtils.showShort(context, R.string.profile_upload_failed);
                updateInfoResult.setValue(false);
            }
        });
    }

    /** Saves the user a call answers, then hands it on. */
    private abstract class UserCallback extends HttpCallback<BaseResponse<UserInfoEntity>> {
        abstract void onUser(UserInfoEntity user);

        void onFailed() {
            ToastUtils.showShort(getApplication(), R.string.profile_update_failed);
        }

        @Override
        public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
            if (response.isSuccess() && response.getData() != null) {
                mModel.saveUserInfo(response.getData());
                onUser(response.getData());
            } else {
                onFailed();
            }
        }

        @Override
        public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError error) {
            onFailed();
        }
    }
}
