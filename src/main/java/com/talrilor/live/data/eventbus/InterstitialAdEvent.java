package com.talrilor.live.data.eventbus;

/** A moment that may show an interstitial ad, by scene. */
public class InterstitialAdEvent {

    private final int scene;

    public InterstitialAdEvent(int scene) {
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }
}
