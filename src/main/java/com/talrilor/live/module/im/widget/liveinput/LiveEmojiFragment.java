/*
 * Shows one page of emoji as a seven-column RecyclerView of 24sp text cells, each 44dp tall.
 * refresh can fill the emoji list before the view exists; onCreateView then builds the adapter
 * over that same list, and later refresh calls notify the adapter. A tap reports the row's current
 * adapter position, the view, the type string "emoji", the emoji and the page number to the
 * callback given to newInstance.
 */
package com.talrilor.live.module.im.widget.liveinput;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.module.im.widget.liveinput.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenUtils;
import unnamed.EmojiClickCallback;

/** One page of emoji in a 7-column grid; a tap reports the emoji to the callback. */
public class LiveEmojiFragment extends Fragment {

    /**
     * Owned by the fragment and shared with the adapter. refresh replaces its contents in place,
     * so the adapter keeps reading the same list.
     */
    private final List<Emojicon> emojis = new ArrayList<>();
    /**
     * Kept only in this field, not in the arguments Bundle. A fragment the system recreates
     * therefore has a null callback, and its taps are ignored by the null check.
     */
    private EmojiClickCallback callback;
    /**
     * Stored both here and in the arguments. onCreateView prefers the arguments, so a recreated
     * fragment keeps its page number.
     */
    private int page;
    /**
     * Null until onCreateView runs, which is why refresh checks it before notifying.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static LiveEmojiFragment newInstance(int page, EmojiClickCallback callback) {
        LiveEmojiFragment fragment = new LiveEmojiFragment();
        fragment.page = page;
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows these emoji (may be called before the page is shown). */
    public void refresh(List<Emojicon> list) {
        emojis.clear();
        emojis.addAll(list);
        // Before the view exists there is no adapter; the data waits in the list, and the first
        // bind reads it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Falls back to the field's value when the key is absent.
            page = getArguments().getInt("page", page);
        }
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 7));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setTextSize(24);
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(44)));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Emojicon emojicon = emojis.get(position);
                ((TextView) holder.itemView).setText(emojicon.getEmoji());
                holder.itemView.setOnClickListener(v -> {
                    if (callback != null) {
                        // getAdapterPosition is read at tap time, so it reflects the row's current
                        // place. It can be RecyclerView.NO_POSITION (-1) while a layout is
                        // pending.
                        callback.onItemClickCallback(holder.getAdapterPosition(), v, "emoji", emojicon, page);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return emojis.size();
            }
        };
        grid.setAdapter(adapter);
        return grid;
    }
}
