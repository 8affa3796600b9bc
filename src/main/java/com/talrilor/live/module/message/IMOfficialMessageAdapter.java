/*
 * Binds each official-account IMMessage to an IMOfficialMessageHolder built from the item binding.
 * The holder does the drawing, and the up-fetch module lets the list load earlier pages as it
 * nears the top.
 */
package com.talrilor.live.module.message;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.im.model.newmsg.IMMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.talrilor.live.databinding.ItemOfficialMessageBinding;

/** The official account's notices, oldest first; older pages are fetched near the top. */
public class IMOfficialMessageAdapter extends BaseQuickAdapter<IMMessage, IMOfficialMessageHolder> implements UpFetchModule {

    public IMOfficialMessageAdapter() {
        // The layout id is 0 because onCreateDefViewHolder inflates the binding itself.
        super(0);
    }

    @NonNull
    @Override
    protected IMOfficialMessageHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder also receives this adapter.
        return new IMOfficialMessageHolder(ItemOfficialMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
    }

    @Override
    protected void convert(@NonNull IMOfficialMessageHolder holder, IMMessage item) {
        holder.convert(item);
    }
}
