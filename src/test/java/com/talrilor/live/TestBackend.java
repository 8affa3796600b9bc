package com.talrilor.live;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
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

    /**
     * Screens that tests of other areas leave open in this JVM (they are never destroyed) keep
     * ActionCounter's page counts up, which blocks pushes; a push test starts from no open page.
     */
    public static void resetPageCounters() throws Exception {
        for (java.lang.reflect.Field field : unnamed.ActionCounter.class.getDeclaredFields()) {
            if (field.getType() == int.class) {
                field.setAccessible(true);
                field.setInt(unnamed.ActionCounter.getInstance(), 0);
            } else if (java.util.Map.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                ((java.util.Map<?, ?>) field.get(unnamed.ActionCounter.getInstance())).clear();
            }
        }
    }

    /** Runs the main looper, letting the clock pass in steps, until the condition holds (at most max). */
    public static boolean advanceUntil(BooleanSupplier condition, Duration max) throws InterruptedException {
        for (long passed = 0; passed <= max.toMillis(); passed += 250) {
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            // Real time for the backend's answers (the IM server's billing and the pushes ask it over HTTP).
            Thread.sleep(20);
        }
        return false;
    }
}
