package com.talrilor.live;

import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend stand-in on a free loopback port and points the app's server setting at it. */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start(0, BackendServer.SEED);
        LocalDataSourceImpl.getInstance().setServerUrl(server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
