/*
 * Call-confirm dialog for other scenes, built on VideoCallConfirmDialog. It sets isOtherScene
 * during onCreate and completes the dream-lover confirm price once the base view has been set up.
 * Both factories build it with the five-argument constructor; one of them also sets isNewUser.
 */
package com.talrilor.live.module.pay;

import android.os.Bundle;
import android.view.View;

import com.android.im.model.IMUser;
import com.talrilor.live.data.source.http.ServerProtocol;

public class OtherSceneCallConfirmDialog extends VideoCallConfirmDialog {


    public static OtherSceneCallConfirmDialog create(String pageNode, int sceneType, ServerProtocol.LiveVideoType liveVideoType,
                                                     IMUser anchorUser, int feeType) {
        return new OtherSceneCallConfirmDialog(pageNode, sceneType, liveVideoType, anchorUser, feeType);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Called after super.initView, so the base view and mViewModel are in place first.
        mViewModel.completeDreamLoverCallConfirmPrice();
    }

    public static OtherSceneCallConfirmDialog create(String pageNode, int sceneType, ServerProtocol.LiveVideoType liveVideoType,
                                                     IMUser anchorUser, boolean isNewUser, int feeType) {
        OtherSceneCallConfirmDialog dialogFragment = new OtherSceneCallConfirmDialog(pageNode, sceneType, liveVideoType, anchorUser, feeType);
        // Set on the instance rather than through a constructor, and only by this factory; the
        // other factory leaves it at the inherited default.
        dialogFragment.isNewUser = isNewUser;
        return dialogFragment;
    }

    public OtherSceneCallConfirmDialog(String pageNode) {
        super(pageNode);
    }

    public OtherSceneCallConfirmDialog(String pageNode, int sceneType, ServerProtocol.LiveVideoType liveVideoType,
                                       IMUser anchorUser, int feeType) {
        super(pageNode, sceneType, liveVideoType, anchorUser, feeType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the base onCreate has run, so the base class's creation code runs before this
        // flag is true.
        isOtherScene = true;
    }
}
