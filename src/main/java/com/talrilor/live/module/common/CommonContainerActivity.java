package com.talrilor.live.module.common;

import com.common.architecture.base.ContainerActivity;

/**
 * The app's fragment container, opened with the same extras as ContainerActivity
 * ("fragment", "bundle" and the page node).
 */
public class CommonContainerActivity extends ContainerActivity {
}
