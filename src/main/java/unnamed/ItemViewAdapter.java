package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter of item views with an update row and an empty row, observed like a RecyclerView adapter. */
public interface ItemViewAdapter {
    int getUpdateIndex();

    View getUpdateView(View convertView);

    View getEmptyItem(View convertView, ViewGroup parent);

    View getItem(int position, View convertView, ViewGroup parent);

    int getItemsCount();

    void registerDataSetObserver(RecyclerView.AdapterDataObserver observer);

    void unregisterDataSetObserver(RecyclerView.AdapterDataObserver observer);
}
