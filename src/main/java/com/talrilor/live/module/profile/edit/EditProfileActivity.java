/*
 * Lets the user edit their profile: the avatar and photo grid, name, bio and interest tags, with
 * changes sent through EditProfileViewModel and results coming back as observed LiveData. A name
 * or bio from its dialog is filtered for sensitive words on a background thread and then saved
 * while a progress dialog blocks the screen. An avatar or photo edit first stores the chosen slot
 * and action, asks for permissions, opens the photo picker, and finishes in onActivityResult,
 * which uploads the picked file into that slot. The user-info observer refills all text fields and
 * rebuilds the interest tags each time the entity changes.
 */
package com.talrilor.live.module.profile.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.databinding.ActivityEditProfileBinding;
import com.talrilor.live.module.common.dialog.AvatarTipsDialog;
import com.talrilor.live.module.common.dialog.EditBioDialog;
import com.talrilor.live.module.common.dialog.EditNameDialog;
import com.talrilor.live.module.common.dialog.ProgressDialog;
import com.talrilor.live.module.common.dialog.SelectDateDialog;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;
import com.talrilor.live.module.profile.detail.ProfileFragment;
import com.talrilor.live.module.profile.edit.interest.InterestEditActivity;
import com.talrilor.live.module.profile.edit.interest.InterestWrapper;
import com.talrilor.live.ui.widget.flowlayout.FlowLayout;
import com.talrilor.live.ui.widget.flowlayout.TagAdapter;
import com.module.common.photocrop.filter.MimeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.PermissionCallback;
import unnamed.CaptureStrategy;
import unnamed.Logger2;
import unnamed.StatusBarHelper;
import unnamed.PhotoPicker;
import unnamed.ActionCounter;
import unnamed.PermissionNames;
import unnamed.FileUtils;
import unnamed.MessageManager;
import unnamed.SensitiveWordFilter;
import unnamed.PermissionRequester;
import unnamed.DimenUtils;
import unnamed.DeviceUtils;
import unnamed.Constellation;
import unnamed.SimpleAsyncTask;
import unnamed.ConstellationUtils;
import unnamed.InterestColorHelper;
import unnamed.ScreenUtils;
import unnamed.ThreadUtils;
import unnamed.GlideImageEngine;

/**
 * Acts as the listener for the name, bio and date dialogs it creates, so their results come back
 * through the get* callbacks below.
 */
public class EditProfileActivity extends CommonMvvmActivity<ActivityEditProfileBinding, EditProfileViewModel>
        implements EditNameDialog.OnNameEditListener, SelectDateDialog.OnDateSelectedListener, EditBioDialog.OnBioEditListener {

    private static final int REQUEST_CODE_CHOOSE = 24;
    private static final int maxCount = 30;
    private EditNameDialog mEditNameDialog;
    private String mName, mBirthday, mIntroduce;

    private ProgressDialog mProgressDialog;
    private AvatarAdapter mAvatarAdapter;

    /**
     * Slot index of the pending picker request; -1 means no slot has been chosen yet.
     */
    private int mAvatarPosition = -1;
    /**
     * Which action the pending picker result should perform; kept with mAvatarPosition across
     * recreation via the saved instance state.
     */
    private AvatarType mAvatarType;
    private SelectDateDialog mSelectDateDialog;
    private EditBioDialog mEditBioDialog;

    @Override
    public int initContentView() {
        return 2131558429;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void getSelectedName(String name) {
        // The raw name is stored before filtering because doInBackground reads this field rather
        // than the parameter.
        mName = name;
        if (!TextUtils.isEmpty(name)) {
            mBinding.layoutInfo.tvName.setText(name);

            // Filtering runs off the main thread; onSuccess then replaces mName with the masked
            // text, so the masked form is what the server receives.
            ThreadUtils.execute(new SimpleAsyncTask<String>() {

                @Override
                public String doInBackground() {
                    return SensitiveWordFilter.getInstance().replaceSensitiveWord(mName, '*');
                }

                @Override
                public void onSuccess(String result) {
                    // masked characters mean a sensitive word was replaced; notify the user
                    if (result.contains("***")) {

                        ThreadUtils.execute(() -> MessageManager.getInstance().insertOfficialMessage(DeviceUtils.resourceString(2131887415), "app://app.example/me/edit"));
                    }
                    mName = result;
                    // The progress dialog cannot be cancelled. It is dismissed by the
                    // updateInfoResult observer on success or failure.
                    mViewModel.updateUserInfo(EditProfileActivity.this, mName, null, null, -1);
                    showProgressDialog();
                }
            });
        }
    }

    @Override
    public void getEditBio(String content) {
        // Follows the same filter-then-save flow as getSelectedName, but sends the text as the bio
        // argument and leaves the name null.
        mIntroduce = content;
        if (!TextUtils.isEmpty(content)) {
            mBinding.layoutInfo.tvBio.setText(content);
            ThreadUtils.execute(new SimpleAsyncTask<String>() {

                @Override
                public String doInBackground() {
                    return SensitiveWordFilter.getInstance().replaceSensitiveWord(mIntroduce, '*');
                }

                @Override
                public void onSuccess(String result) {
                    // masked characters mean a sensitive word was replaced; notify the user
                    if (result.contains("***")) {
                        ThreadUtils.execute(() -> MessageManager.getInstance().insertOfficialMessage(DeviceUtils.resourceString(2131887416), "app://app.example/me/edit"));
                    }
                    mIntroduce = result;
                    mViewModel.updateUserInfo(EditProfileActivity.this, null, mIntroduce, null, -1);
                    showProgressDialog();
                }
            });
        }
    }

    @Override
    public void getSelectedDate(String year, String date) {
        mBirthday = year;
        if (!TextUtils.isEmpty(year)) {

        }
    }


    @Override
    public void initView() {
        super.initView();
        initToolbar(mBinding.toolbar, getResources().getString(2131886999));

        StatusBarHelper.with(this).statusBarDarkFont(true).init();
        // The adapter's list comes from the view model once here; later code mutates and re-sorts
        // that same list in place rather than replacing it.
        mAvatarAdapter = new AvatarAdapter(this, mViewModel.makeAvatarList());
        mAvatarAdapter.setAvatarClickListener(new AvatarAdapter.AvatarClickListener() {
            @Override
            public void uploadAvatar(int position) {
                selectImg(position, AvatarType.UPLOAD_AVATAR);
            }

            @Override
            public void uploadPhoto(int position) {
                // Only an empty slot opens the picker; a slot that already has a URL ignores the
                // tap.
                AvatarDataModel dataModel = mAvatarAdapter.getListItem().get(position);
                if (TextUtils.isEmpty(dataModel.getUrl())) {
                    selectImg(position, AvatarType.UPLOAD_PHOTO);
                }
            }

            @Override
            public void deletePhoto(int position) {
                AvatarDataModel dataModel = mAvatarAdapter.getListItem().get(position);
                // Marks the slot as busy until the avatarEvent observer clears the flag after the
                // server answers.
                dataModel.setUpload(true);
                mAvatarAdapter.notifyDataSetChanged();
                mViewModel.deletePhoto(dataModel.getId(), position);
            }
        });
        mBinding.layoutAvatar.rvAvatar.initRecyclerView(this, mAvatarAdapter);
        mAvatarAdapter.setFinishDrag(new AvatarAdapter.DragFinishListener() {
            @Override
            public void onDragSwipe() {
                // A drag only reveals the save button; the new order is sent to the server when
                // that button is tapped.
                mBinding.btnSaveOrder.setVisibility(View.VISIBLE);
            }

            @Override
            public void updateListData(ArrayList<AvatarDataModel> data) {
            }
        });
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.layoutAvatar.getRoot().getLayoutParams();
        // Sizes the avatar block from the screen width so the grid fits beside the margins.
        params.height = getLayoutHeight();
        mBinding.layoutAvatar.getRoot().setLayoutParams(params);
        // keep the content clear of the toolbar once it has been measured
        Looper.myQueue().addIdleHandler(() -> {
            mBinding.layoutInfo.layoutContent.setPadding(0, 0, 0, mBinding.toolbar.getHeight());
            // Returning false removes the idle handler, so the padding is set once, on the first
            // idle pass after layout.
            return false;
        });
    }

    private int getLayoutHeight() {
        // Screen width minus 24dp of horizontal margin; for example a 1080px screen at density 3
        // gives 1080 - 48 - 24 = 1008px.
        return ScreenUtils.getScreenWidth() - DimenUtils.dp2px(16.0f) - DimenUtils.dp2px(8.0f);
    }


    private void initInterests(UserInfoEntity userInfoEntity) {
        // The list belongs to the entity, so removing entries below also removes them from the
        // entity itself.
        List<UserInfoEntity.Interest> interestList = userInfoEntity.getInterests();

        for (Iterator<UserInfoEntity.Interest> iterator = interestList.iterator(); iterator.hasNext(); ) {
            UserInfoEntity.Interest interest = iterator.next();
            // Tags with no name are dropped so the adapter never shows an empty label.
            if (interest == null || TextUtils.isEmpty(interest.getName())) {
                iterator.remove();
            }
        }

        InterestColorHelper.getInstance().initialize();
        InterestColorHelper.getInstance().setSelectedColor(interestList);

        List<InterestWrapper> list = new ArrayList<>();

        // The two resource arrays are paired by index to map interest ids to display labels; the
        // string array must be at least as long as the id array.
        int[] arrayResourceIds = getResources().getIntArray(2130903044);
        String[] level = getResources().getStringArray(2130903045);
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < arrayResourceIds.length; i++) {
            map.put(arrayResourceIds[i], level[i]);
        }
        for (int i = 0; i < interestList.size(); i++) {
            InterestWrapper interestWrapper = new InterestWrapper();
            // An id found in the map uses its resource label, and any other id falls back to the
            // name sent by the server.
            if (map.containsKey(interestList.get(i).getId())) {
                interestWrapper.setTag(map.get(interestList.get(i).getId()));
            } else {
                interestWrapper.setTag(interestList.get(i).getName());
            }
            interestWrapper.setIndex(interestList.get(i).getId());
            interestWrapper.setColorRes(interestList.get(i).getColor());
            list.add(interestWrapper);
        }

        // the last tag opens the interest editor
        if (list.size() < 5) {

            InterestWrapper interestItem = new InterestWrapper();
            interestItem.setTag(getResources().getString(2131886490));
            interestItem.setColorRes(InterestColorHelper.ADD_COLOR);
            interestItem.setBgRes(InterestColorHelper.ADD_BG);
            list.add(interestItem);
        } else {
            InterestWrapper interestItem = new InterestWrapper();
            interestItem.setTag(getResources().getString(2131886491));
            interestItem.setColorRes(InterestColorHelper.ADD_COLOR);
            interestItem.setBgRes(InterestColorHelper.ADD_BG);
            list.add(interestItem);
        }


        for (int i = 0; i < list.size(); i++) {
            // A size of one means there are no interests, so the only tag is the add tag and it
            // keeps the add styling.
            if (list.size() == 1) {
                list.get(i).setColorRes(InterestColorHelper.ADD_COLOR);
                list.get(i).setBgRes(InterestColorHelper.ADD_BG);
                list.get(i).setLayoutRes(2131558454);
            } else {
                list.get(i).setColorRes(list.get(i).getColorRes());
                // The background comes from the text colour, so the add tag's ADD_BG set above is
                // replaced here whenever real interests exist.
                list.get(i).setBgRes(InterestColorHelper.getInstance().getBgColor(list.get(i).getColorRes()));
                if (i == 0) {
                    list.get(i).setLayoutRes(2131558454);
                } else if (i == list.size() - 1) {
                    list.get(i).setLayoutRes(2131558455);
                } else {
                    list.get(i).setLayoutRes(2131558454);
                }
            }
        }


        mBinding.layoutInfo.flowInterest.setAdapter(new TagAdapter<InterestWrapper>(list) {

            @Override
            public View getView(FlowLayout parent, int position, InterestWrapper s) {
                TextView tv = (TextView) LayoutInflater.from(EditProfileActivity.this).inflate(s.getLayoutRes(), mBinding.layoutInfo.flowInterest, false);
                tv.setText(s.getTag());
                // Only colours starting with '#' are parsed; any other value keeps the text colour
                // from the inflated layout.
                if (s.getColorRes().charAt(0) == '#') {
                    tv.setTextColor(Color.parseColor(s.getColorRes()));
                }
                tv.setBackgroundResource(s.getBgRes());
                return tv;
            }

            @Override
            public boolean setSelected(int position, InterestWrapper s) {
                // No tag is ever drawn as selected; the layout is display-only apart from the
                // click handler below.
                return false;
            }
        });
        mBinding.layoutInfo.flowInterest.setOnTagClickListener((view, position, parent) -> {
            // Only the trailing add tag opens the editor, which receives every tag except that one
            // under the key "TagList".
            if (position == list.size() - 1) {
                Bundle bundle = new Bundle();
                ArrayList<InterestWrapper> interestWrappers = new ArrayList<>();
                for (int i = 0; i < list.size() - 1; i++) {
                    interestWrappers.add(list.get(i));
                }
                bundle.putParcelableArrayList("TagList", interestWrappers);
                startActivity(InterestEditActivity.class, bundle);
            }
            return false;
        });

    }


    private void requestAvatarPermission(int pos, AvatarType type) {
        // The slot and action are saved before the request because the picker result arrives later
        // in onActivityResult with no other link to the slot.
        this.mAvatarPosition = pos;
        this.mAvatarType = type;
        PermissionRequester.with(this)
                .permission(PermissionNames.STORAGE, Manifest.permission.CAMERA)

                .request(new PermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted, boolean immediate) {
                        // Picks one image, allowing camera capture and cropping, with the result
                        // delivered under REQUEST_CODE_CHOOSE.
                        PhotoPicker.from(EditProfileActivity.this)
                                .choose(MimeType.ofImage())
                                .maxSelectable(1)
                                .thumbnailScale(0.85f)
                                .capture(true)
                                .enableCrop(true)
                                .captureStrategy(new CaptureStrategy(true, "com.talrilor.live.fileprovider",
                                        "kivi"))
                                .imageEngine(new GlideImageEngine())
                                .forResult(REQUEST_CODE_CHOOSE);
                    }


                    @Override
                    public void onDenied(List<String> permissionsDenied, boolean never) {

                    }
                });
    }

    private void selectImg(int position, AvatarType type) {
        // When the view model asks for tips, the permission request waits until the user confirms
        // the tips dialog.
        boolean show = mViewModel.showAvatarTips();
        if (show) {
            AvatarTipsDialog dialog = new AvatarTipsDialog(pageNode);
            dialog.setAvatarTipsListener(() -> {
                requestAvatarPermission(position, type);
            });
            dialog.show(getSupportFragmentManager());
        } else {
            requestAvatarPermission(position, type);
        }
    }


    private void showProgressDialog() {
        // One dialog instance is reused for every save, and the isAdded check keeps a second show
        // from adding the same fragment twice.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(pageNode);
            mProgressDialog.setIsCancelable(false);
            mProgressDialog.setIsCanceledOnTouchOutside(false);
            mProgressDialog.setTransparent(true);
        }
        if (!mProgressDialog.isAdded()) {
            mProgressDialog.show(getSupportFragmentManager(), "ProgressDialog");
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        mBinding.btnSaveOrder.setOnClickListener(v -> {
            // The button is hidden and the dialog shown before the request so it cannot be tapped
            // again while the order is being saved.
            mBinding.btnSaveOrder.setVisibility(View.GONE);
            showProgressDialog();
            mViewModel.updateImageOrder(mAvatarAdapter.getListItem());
        });

        mBinding.layoutInfo.layoutName.setOnClickListener(v -> {
            // The dialog is built once, so its argument holds the name from the first tap and
            // later taps reuse that instance.
            if (mEditNameDialog == null) {
                mEditNameDialog = new EditNameDialog(pageNode);
                Bundle bundle = new Bundle();
                bundle.putString("key", mViewModel.getUserInfo().getName());
                mEditNameDialog.setArguments(bundle);
                mEditNameDialog.setListener(this);
            }
            mEditNameDialog.show(getSupportFragmentManager());
        });

        mBinding.layoutInfo.layoutBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mBinding.layoutInfo.layoutBio.setOnClickListener(v -> {
            // Built once like the name dialog, with the bio read at the first tap.
            if (mEditBioDialog == null) {
                mEditBioDialog = new EditBioDialog(pageNode);
                Bundle bundle = new Bundle();
                bundle.putString("key", mViewModel.getUserInfo().getIntroduce());
                mEditBioDialog.setArguments(bundle);
                mEditBioDialog.setEditBioListener(this);
            }
            mEditBioDialog.show(getSupportFragmentManager());
        });

        mBinding.btnPreview.setOnClickListener(v -> {
            startContainerActivity(ProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(true, 12, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL));
        });
    }


    @Override
    public void initData() {
        super.initData();
        // These increments are paired with the decrements in onDestroy, so the counters stay
        // balanced for each instance of this screen.
        ActionCounter.getInstance().pushIncrease();
        ActionCounter.getInstance().vipDiscountIncrease();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActionCounter.getInstance().pushDecrease();
        ActionCounter.getInstance().vipDiscountDecrease();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.avatarEvent.observe(this, event -> {
            // The event position must still be a valid index into the adapter list, or get throws.
            AvatarDataModel data = mAvatarAdapter.getListItem().get(event.getPosition());
            data.setUpload(false);
            if (event.isDelete()) {
                data.setUrl(null);
            } else {
                data.setOrder(event.getImageOrder());
            }
            // The event position indexes the list as it stood before this sort. The photos after
            // the avatar slot are re-sorted by order after each upload or delete, so positions can
            // shift between events.
            List<AvatarDataModel> avatars = mAvatarAdapter.getListItem();
            // Index 0, the avatar, is left out of the sort, so only the photos are reordered by
            // their order value.
            Collections.sort(avatars.subList(1, avatars.size()), new AvatarDataModel.AvatarOrderComparator());
            mAvatarAdapter.notifyDataSetChanged();
        });
        mViewModel.updateInfoResult.observe(this, aBoolean -> {
            // A quick result can come before the dialog is on screen, so a shown dialog is
            // dismissed whether or not it is visible yet; a dismissed one ignores this.
            if (mProgressDialog != null) {
                mProgressDialog.dismissAllowingStateLoss();
            }
        });
        mViewModel.updateOrderResult.observe(this, aBoolean -> {
            // On failure the save button is hidden again, and the dialog is dismissed only if it
            // is currently visible.
            if (!aBoolean) {
                mBinding.btnSaveOrder.setVisibility(View.GONE);
            }
            if (mProgressDialog != null && mProgressDialog.isVisible()) {
                mProgressDialog.dismissAllowingStateLoss();
            }
        });
        mViewModel.getUserInfoEntity().observe(this, userInfoEntity -> {
            mBinding.layoutInfo.tvBirthday.setText(userInfoEntity.getBirthday());
            mBinding.layoutInfo.tvName.setText(userInfoEntity.getName());

            if (TextUtils.isEmpty(userInfoEntity.getIntroduce())) {
                // An empty bio shows the placeholder text in grey normal type, while a filled bio
                // shows in dark bold type.
                mBinding.layoutInfo.tvBio.setText(2131887002);
                mBinding.layoutInfo.tvBio.setTextColor(Color.parseColor("#9DABBB"));
                mBinding.layoutInfo.tvBio.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                mBinding.layoutInfo.tvBio.setText(userInfoEntity.getIntroduce());
                mBinding.layoutInfo.tvBio.setTextColor(Color.parseColor("#182639"));
                mBinding.layoutInfo.tvBio.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // name length shown with two digits, e.g. "05/30"
            String count = userInfoEntity.getName().length() < 10 ? "0" : "";
            mBinding.layoutInfo.tvNameCount.setText(count + userInfoEntity.getName().length() + "/30");

            Constellation constellation = ConstellationUtils.date2Constellation(this, userInfoEntity.getBirthday(), null);
            // When no constellation is found, the text and icon from the previous emission stay on
            // screen.
            if (constellation != null) {
                mBinding.layoutInfo.tvConstellation.setText(constellation.getName());
                DeviceUtils.setDrawableStart(mBinding.layoutInfo.tvConstellation, constellation.getIcon());
            }
            // Runs on every emission, so the interest list is filtered and the tag adapter rebuilt
            // each time the entity changes.
            initInterests(userInfoEntity);
        });
    }

    private void uploadAvatar(String imgUrl) {
        try {
            // The slot is updated at once with the local path and the busy flag; a stale -1
            // position throws here and is caught and logged below.
            AvatarDataModel data = mAvatarAdapter.getListItem().get(mAvatarPosition);
            data.setUpload(true);
            data.setUrl(imgUrl);
            mAvatarAdapter.notifyDataSetChanged();
            // The stored action decides the call: the avatar goes through updateUserInfo, a new
            // photo through uploadPhoto, and a replaced photo through updatePhoto with its
            // existing id.
            if (mAvatarType == AvatarType.UPLOAD_AVATAR) {
                mViewModel.updateUserInfo(this, null, null, imgUrl, mAvatarPosition);
            } else if (mAvatarType == AvatarType.UPLOAD_PHOTO) {
                mViewModel.uploadPhoto(this, imgUrl, mAvatarPosition);
            } else if (mAvatarType == AvatarType.UPDATE_PHOTO) {
                mViewModel.updatePhoto(this, imgUrl, data.getId(), mAvatarPosition);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // Both result forms are read: a file path is tried first, and the Uri's path is used
            // only if no usable path exists.
            List<String> selectedPaths = PhotoPicker.obtainPathResult(data);
            List<Uri> selected = PhotoPicker.obtainResult(data);
            if (selectedPaths != null && selectedPaths.size() > 0) {
                String path = selectedPaths.get(0);
                if (FileUtils.isFileExists(path)) {
                    uploadAvatar(path);
                    // The return stops the Uri fallback from uploading the same picture a second
                    // time.
                    return;
                }
            }
            if (selected != null && selected.size() > 0) {
                String path = selected.get(0).getPath();
                // If neither candidate exists on disk, the result is ignored and the slot stays as
                // it was.
                if (FileUtils.isFileExists(path)) {
                    uploadAvatar(path);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending slot and action so a picker result can still be matched after the
        // activity is recreated.
        outState.putInt("avatar_position", mAvatarPosition);
        outState.putSerializable("avatar_type", mAvatarType);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // -1 restores the no-slot state when the key is absent.
        mAvatarPosition = savedInstanceState.getInt("avatar_position", -1);
        mAvatarType = (AvatarType) savedInstanceState.getSerializable("avatar_type");
    }

    @Override
    public Class<EditProfileViewModel> onBindViewModel() {
        return EditProfileViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }


    /**
     * The picker flow stores one of these values in mAvatarType to choose the server call once the
     * image arrives.
     */
    public enum AvatarType {
        UPLOAD_AVATAR, UPLOAD_PHOTO, UPDATE_PHOTO, DELETE_PHOTO
    }
}
