package com.talrilor.live.module.fairyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel.ParameterField;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrilor.live.R;
import com.talrilor.live.SecondStartTest;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.fairyboard.im.FairyBoardIMListFragment;
import com.talrilor.live.module.fairyboard.im.FairyBoardIMPreviewFragment;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.price.RequestCallPriceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The board's hosts on the Message tab's fiery videos and on the Live page's fairy board. */
@RunWith(RobolectricTestRunner.class)
public class FairyBoardTest extends SecondStartTest {

    /** The container the screen asked for last, with that fragment. */
    private ContainerActivity nextContainer(Class<?> fragment) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !fragment.getCanonicalName().equals(intent.getStringExtra(ParameterField.FRAGMENT))) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return start(ContainerActivity.class, intent);
    }

    /** The names the board list shows, in order. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.fbi_name)).getText().toString());
        }
        return names;
    }

    private static boolean priceDialogShown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("RequestCallPriceDialog") instanceof RequestCallPriceDialog;
    }

    // Job 28: fiery videos
    @Test
    public void fieryEntranceListsTheBoardsHostsAndATapPreviewsOne() throws Exception {
        // A config with the fiery videos on; the entrance was opened just now, so its avatars
        // (which bounce in a loop until it is opened) stay still.
        JsonObject config = new Gson().toJsonTree(LocalDataSourceImpl.getInstance().getUserConfig()).getAsJsonObject();
        config.addProperty("fieryVideosStatusSwitch", "1");
        LocalDataSourceImpl.getInstance().saveUserConfig(new Gson().fromJson(config, UserConfigResponse.class));
        LocalDataSourceImpl.getInstance().setFieryLastShowDotTime(System.currentTimeMillis());
        Intent home = new Intent(app, MainActivity.class).putExtra("first_page", "message_page");
        View root = start(MainActivity.class, home).getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> {
            laidOut(root);
            View entrance = root.findViewById(R.id.fiery_entrance);
            return entrance != null && entrance.getVisibility() == View.VISIBLE;
        }));
        root.findViewById(R.id.fiery_entrance).performClick();
        ContainerActivity fiery = nextContainer(FairyBoardIMListFragment.class);
        RecyclerView list = fiery.findViewById(R.id.fb_list);
        assertTrue(TestBackend.await(() -> {
            laidOut(fiery.getWindow().getDecorView());
            return names(list).size() == 4;
        }));
        assertEquals(List.of("Lena", "Mia", "Sofia", "Ava"), names(list));
        assertEquals(View.GONE, fiery.findViewById(R.id.fb_loading).getVisibility());

        list.getChildAt(1).performClick();
        ContainerActivity preview = nextContainer(FairyBoardIMPreviewFragment.class);
        assertEquals("Mia", ((TextView) preview.findViewById(R.id.fbp_name)).getText().toString());
        assertEquals(app.getString(R.string.fairy_board_price, 60), ((TextView) preview.findViewById(R.id.fbp_price)).getText().toString());
        preview.findViewById(R.id.fbp_call).performClick();
        assertTrue(TestBackend.await(() -> priceDialogShown(preview)));
    }

    // Job 28: the Live page's fairy board
    @Test
    public void boardIconListsTheHostsAndATapReachesThePriceDialog() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        View icon = main.findViewById(R.id.share_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        ContainerActivity board = nextContainer(FairyBoardFragment.class);
        RecyclerView list = board.findViewById(R.id.fb_list);
        assertTrue(TestBackend.await(() -> {
            laidOut(board.getWindow().getDecorView());
            return names(list).size() == 4;
        }));
        assertEquals(List.of("Lena", "Mia", "Sofia", "Ava"), names(list));
        // A host without a video has an avatar row, the others a video cover.
        assertEquals(R.layout.item_fairy_board_style_avatar, list.getAdapter().getItemViewType(3));
        assertEquals(R.layout.item_fairy_board_style_video, list.getAdapter().getItemViewType(0));

        list.getChildAt(3).performClick();
        assertTrue(TestBackend.await(() -> priceDialogShown(board)));
    }
}
