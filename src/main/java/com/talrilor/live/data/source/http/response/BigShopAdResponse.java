package com.talrilor.live.data.source.http.response;

import java.io.Serializable;

/** The shop's back offer: its ad id and the percent chance that it shows. */
public class BigShopAdResponse implements Serializable {

    private String id;
    private int probability;

    public String getId() {
        return id;
    }

    public int getProbability() {
        return probability;
    }
}
