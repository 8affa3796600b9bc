/*
 * Builds an ObservableList callback that passes each list change on to the matching RecyclerView
 * adapter notification. The caller adds the returned callback to the list with
 * addOnListChangedCallback, and removing it again stops the forwarding.
 */
package unnamed;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/** Keeps a RecyclerView adapter in step with the ObservableList it shows. */
public final class ListCallbacks {

    private ListCallbacks() {
    }

    /**
     * The returned anonymous callback holds the adapter, so the adapter stays reachable from the
     * list for as long as the callback is registered.
     */
    public static <T> ObservableList.OnListChangedCallback<ObservableList<T>> getListChangedCallback(RecyclerView.Adapter<?> adapter) {
        return new ObservableList.OnListChangedCallback<ObservableList<T>>() {
            @Override
            public void onChanged(ObservableList<T> sender) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                // notifyItemMoved moves a single item, while a range move may cover several, so a
                // full refresh is sent instead. For example, moving 3 items from position 2 to 5
                // rebinds every row.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        };
    }
}
