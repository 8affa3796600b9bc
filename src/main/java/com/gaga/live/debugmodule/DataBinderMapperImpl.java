package com.gaga.live.debugmodule;

/**
 * The binding mapper of the debug module, which has no binding layouts of its own: like the
 * architecture module's, it answers no binding, so the merged mapper asks the next one.
 */
public class DataBinderMapperImpl extends com.common.architecture.DataBinderMapperImpl {
}
