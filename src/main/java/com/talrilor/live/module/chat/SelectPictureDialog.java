/*
 * Shows a two-choice picker for where a chat picture comes from. create() builds it with a page
 * node and the enable flag, and the caller sets a listener. initView fills the shared choice
 * layout and wires each choice to close the dialog, then report to that listener.
 */
package com.talrilor.live.module.chat;

import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** Camera or album for a chat picture; when pictures are limited the choices still report, dimmed. */
public class SelectPictureDialog extends BaseDialogFragment {

    public interface OnSelectedListener {
        void onCameraSelected();

        void onAlbumSelected();
    }

    /**
     * Changes nothing but the alpha of both choices in initView. Taps are handled the same either
     * way, so turning away a limited pick is left to the listener.
     */
    private boolean enable = true;
    private OnSelectedListener listener;

    public SelectPictureDialog() {
    }

    public SelectPictureDialog(String pageNode) {
        super(pageNode);
    }

    public static SelectPictureDialog create(String pageNode, boolean enable) {
        SelectPictureDialog dialog = new SelectPictureDialog(pageNode);
        // Kept only in the field, not in the fragment arguments, so it lasts as long as this
        // instance.
        dialog.enable = enable;
        return dialog;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public String getClassName() {
        return SelectPictureDialog.class.getName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_chat_choice;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View root) {
        ((TextView) root.findViewById(R.id.choice_title)).setText(R.string.chat_picture_title);
        TextView camera = root.findViewById(R.id.choice_first);
        TextView album = root.findViewById(R.id.choice_second);
        camera.setText(R.string.chat_picture_camera);
        album.setText(R.string.chat_picture_album);
        // Enabled gives 1f, fully opaque; disabled gives 0.4f, and both choices are dimmed alike.
        camera.setAlpha(enable ? 1f : 0.4f);
        album.setAlpha(enable ? 1f : 0.4f);
        camera.setOnClickListener(v -> {
            // Dismissed before the listener runs, so whatever the listener opens starts after the
            // dialog is already closing. The state-loss variant still works after the host has
            // saved its state.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCameraSelected();
            }
        });
        album.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onAlbumSelected();
            }
        });
    }
}
