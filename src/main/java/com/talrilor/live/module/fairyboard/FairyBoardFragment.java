package com.talrilor.live.module.fairyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talrilor.live.R;

/** The fairy board page, opened from the Live page's board icon in a container. */
public class FairyBoardFragment extends Fragment {

    public FairyBoardFragment(String pageNode) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fairy_board, container, false);
    }
}
