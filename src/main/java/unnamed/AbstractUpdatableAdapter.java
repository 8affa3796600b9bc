/*
 * Base adapter that keeps a list of RecyclerView data observers, created on first registration,
 * and passes range-change notifications on to each of them. Subclasses supply the items, the item
 * count, the update index and the update view; the empty-item view defaults to null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractUpdatableAdapter implements ItemViewAdapter {

    /**
     * Null until the first registration. A LinkedList accepts duplicates, so an observer
     * registered twice is notified twice and needs two unregister calls to be fully removed.
     */
    public List<RecyclerView.AdapterDataObserver> observers;

    @Override
    public abstract int getUpdateIndex();

    @Override
    public abstract View getUpdateView(View convertView);

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public abstract View getItem(int position, View convertView, ViewGroup parent);

    @Override
    public abstract int getItemsCount();

    /**
     * Does nothing when no observer has ever been registered.
     */
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (observers != null) {
            for (RecyclerView.AdapterDataObserver o : observers) {
                o.onItemRangeChanged(positionStart, itemCount);
            }
        }
    }

    @Override
    public void registerDataSetObserver(RecyclerView.AdapterDataObserver o) {
        if (observers == null) {
            observers = new LinkedList<>();
        }

        observers.add(o);
    }

    @Override
    public void unregisterDataSetObserver(RecyclerView.AdapterDataObserver o) {
        if (observers != null) {
            observers.remove(o);
        }
    }
}
