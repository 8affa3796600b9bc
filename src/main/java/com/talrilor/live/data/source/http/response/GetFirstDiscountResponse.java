package com.talrilor.live.data.source.http.response;

import java.util.ArrayList;
import java.util.List;

/** The first-recharge reward: where it shows (1 shop page, 2 shop dialog) and its state. */
public class GetFirstDiscountResponse {

    private List<Integer> showPages;
    /** 0 not recharged yet, 1 claimable, 2 claimed. */
    private int status;

    public List<Integer> getShowPages() {
        return showPages == null ? new ArrayList<>() : showPages;
    }

    public int getStatus() {
        return status;
    }
}
