/*
 * Dialog shown when the user tries to pick more than the allowed number of spoken languages; its
 * content comes from a layout resource, and one view in it closes the dialog.
 */
package com.talrilor.live.module.settings.language;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;

public class SpeakLimitCountDialog extends BaseDialogFragment {

  public SpeakLimitCountDialog(String pageNode) {
    super(pageNode);
  }

  @Override public String getClassName() {
    return SpeakLimitCountDialog.class.getName();
  }

  @Override public int initContentView() {
    return 2131558621;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Dismisses even if the state has already been saved, so no exception is thrown after
    // onSaveInstanceState.
    view.findViewById(2131363319).setOnClickListener(v -> dismissAllowingStateLoss());
  }

  @Override public AlertDialog.Builder getDialogBuilder() {
    return null;
  }
}
