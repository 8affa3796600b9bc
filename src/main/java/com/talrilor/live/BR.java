package com.talrilor.live;

/** Ids of the data binding variables, as DataBinderMapperImpl.InnerBrLookup names them. */
public class BR {
    public static final int _all = 0;
    public static final int blockUserEntity = 1;
    public static final int coinProductInfo = 2;
    public static final int viewModel = 3;
    public static final int vm = 4;
}
