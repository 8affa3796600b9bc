/*
 * Bridges the carousel layout manager's position-based selection callback to a listener that wants
 * the centred item's view; each call adds one more selection listener.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mig35.carousellayoutmanager.CarouselLayoutManager;

/** Reports the carousel's centre item view each time a new item reaches the centre. */
public final class CarouselHelper {

    public interface OnCenterItemListener {
        void onCenterItemChanged(RecyclerView recyclerView, CarouselLayoutManager layoutManager, View centerView);
    }

    private CarouselHelper() {
    }

    public static void initCenterItemListener(@NonNull OnCenterItemListener listener, RecyclerView recyclerView, CarouselLayoutManager layoutManager) {
        layoutManager.addOnItemSelectionListener(position -> {
            // NO_POSITION, or a position whose view is not laid out, yields null and the listener
            // is skipped, so it only ever receives a non-null view.
            View center = position == RecyclerView.NO_POSITION ? null : layoutManager.findViewByPosition(position);
            if (center != null) {
                listener.onCenterItemChanged(recyclerView, layoutManager, center);
            }
        });
    }
}
