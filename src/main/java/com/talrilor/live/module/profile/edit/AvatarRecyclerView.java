/*
 * A three-column grid for AvatarAdapter, with an ItemTouchHelper that lets the user drag the slots
 * the adapter reports as draggable; swiping is off. Each move goes to adapter.onItemMove. When a
 * held item is released, clearView calls adapter.onDragEnd, which passes the final order to the
 * listener. initRecyclerView has to be called with the adapter before the grid can show or reorder
 * anything.
 */
package com.talrilor.live.module.profile.edit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** The editor's photo grid: three columns, photos reordered by dragging. */
public class AvatarRecyclerView extends RecyclerView {

    public AvatarRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initRecyclerView(Context context, AvatarAdapter adapter) {
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
                int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                // Draggable slots move in all four directions; the avatar, empty slots and busy
                // slots get no drag flags, so they cannot be picked up. The swipe flags are always
                // 0.
                return makeMovementFlags(adapter.isDraggable(holder.getAdapterPosition()) ? drag : 0, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                // A false return keeps the item where it is, for example when it is held over an
                // empty slot or the avatar.
                return adapter.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
                super.clearView(recyclerView, holder);
                // clearView runs once each time a held item is released, so onDragEnd reports the
                // grid even after a drag that moved nothing.
                adapter.onDragEnd();
            }
        }).attachToRecyclerView(this);
    }
}
