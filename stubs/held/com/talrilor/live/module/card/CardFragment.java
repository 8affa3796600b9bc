// Minimal stand-in for the excluded first-commit file module/card/CardFragment (the card issue's);
// delete when its area brings the real one in.
package com.talrilor.live.module.card;

import androidx.fragment.app.Fragment;

/** The discover page's Card tab; the stand-in shows nothing and never blocks the pager. */
public class CardFragment extends Fragment {

    public interface OnCardUpdateListener {
        void onCardUpdate(boolean block);
    }

    public CardFragment(String pageNode) {
    }

    public static CardFragment create(int type, int index, String pageNode, int listHeight, boolean onlyTab) {
        return new CardFragment(pageNode);
    }

    public void setOnCardUpdateListener(OnCardUpdateListener listener) {
    }

    public boolean isBlockEvent() {
        return false;
    }

    public void onRefreshPage() {
    }
}
