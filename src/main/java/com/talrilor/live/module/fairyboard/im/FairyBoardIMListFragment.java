package com.talrilor.live.module.fairyboard.im;

import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.module.fairyboard.FairyBoardFragment;

/**
 * The fiery videos (the Message page's entrance, in a container): the board's hosts as video
 * covers with name and price; a tap opens that host's preview.
 */
public class FairyBoardIMListFragment extends FairyBoardFragment {

    public FairyBoardIMListFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_fairy_board_video_im_list;
    }

    @Override
    protected String boardType() {
        return "FIERY_VIDEO";
    }

    @Override
    protected boolean videoOnly() {
        return true;
    }

    @Override
    protected void onHostClick(FairyBoardResponse host) {
        startContainerActivity(FairyBoardIMPreviewFragment.class.getCanonicalName(), FairyBoardIMPreviewFragment.createBundle(host));
    }
}
