package com.talrilor.live.module.fairyboard.im;

import androidx.fragment.app.Fragment;

/** Minimal: the fiery-videos chat list (card area); opens empty until its area writes it. */
public class FairyBoardIMListFragment extends Fragment {
}
