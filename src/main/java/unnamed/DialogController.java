/*
 * Describes a dialog that is shown with an Activity and a FragmentManager, can be dismissed or
 * queried for visibility, and reports dismissal through a listener.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public interface DialogController {
    void dismissDialog();

    String getClassName();

    boolean isDialogShowing();

    void setOnWindowDismissListener(DismissListener dismissListener);

    void showDialog(Activity activity, FragmentManager fragmentManager);
}
