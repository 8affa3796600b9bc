package com.talrilor.live;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The app's start (README): starts the backend stand-in, launches MainActivity in Robolectric
 * (which signs the device in), prints the shown view tree and writes target/screen.png. Not a test: the normal test run skips it by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        BackendServer backend = TestBackend.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The wait's result is ignored, so if sign-in doesn't finish the run goes on and prints
        // "no".
        TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null);
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        System.out.println("signed in: " + (user == null ? "no" : user.getName() + " (uid " + user.getUid() + ")"));
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        dump(root, "", tree);
        System.out.println(tree);
        // createBitmap throws when the width or height is zero, so this relies on visible() having
        // laid out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder doesn't exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
        backend.stop();
    }

    private static void dump(View view, String indent, StringBuilder out) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (android.content.res.Resources.NotFoundException generatedId) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewPager) {
            out.append(" page ").append(((ViewPager) view).getCurrentItem());
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each child is dumped in order, one level deeper, with two more spaces of indent.
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
