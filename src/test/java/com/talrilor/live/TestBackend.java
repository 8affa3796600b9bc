package com.talrilor.live;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

/** Starts the backend stand-in on a free loopback port and points the app's server setting at it. */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendServer start() throws IOException {
        return start(BackendServer.SEED);
    }

    /** Like start(), from the seed as edit changes it. */
    public static BackendServer start(Consumer<JsonObject> edit) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(BackendServer.SEED.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        return start(file);
    }

    private static BackendServer start(File seed) throws IOException {
        BackendServer server = BackendServer.start(0, seed);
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
