package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Immersive status bar, chained like ImmersionBar: {@code with(host).statusBarDarkFont(b)
 * .statusBarView(v).init()} lays the window out under a transparent status bar, picks dark or light
 * status icons, and sizes the given placeholder view to the status bar's height.
 */
public final class StatusBarHelper {

    private final Window window;
    private boolean darkFont;
    private View statusBarView;

    private StatusBarHelper(Window window) {
        this.window = window;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity.getWindow());
    }

    /** A dialog fragment's own window when it has one, otherwise the host activity's. */
    public static StatusBarHelper with(Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                return new StatusBarHelper(dialog.getWindow());
            }
        }
        return with(fragment.requireActivity());
    }

    /** Dark status icons for a light page, light icons otherwise (dark icons need API 23). */
    public StatusBarHelper statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** A view at the top of the layout that takes the status bar's height. */
    public StatusBarHelper statusBarView(View view) {
        this.statusBarView = view;
        return this;
    }

    public void init() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (statusBarView != null) {
            fitHeight(statusBarView, statusBarHeight(window.getContext()));
        }
    }

    public static int getStatusBarHeight(Fragment fragment) {
        return statusBarHeight(fragment.requireContext());
    }

    /** Sizes each placeholder view to the status bar's height. */
    public static void setStatusBarView(Activity activity, View... views) {
        int height = statusBarHeight(activity);
        for (View view : views) {
            if (view != null) {
                fitHeight(view, height);
            }
        }
    }

    private static void fitHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
