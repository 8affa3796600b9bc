/*
 * Counts per-frame face flags and, every 500 ms, reports whether more than 30% of that window's
 * frames had a face, then clears the counts and schedules itself again. Callers feed frames
 * through addFaceData, begin the cycle with startCollection and end it with stopCollection.
 */
package com.talrilor.live.module.match.videocall;

import android.os.Handler;

import unnamed.Logger3;

/**
 * 检测人脸, 每500ms报告一次人脸结果
 */

public class FaceCollector implements Runnable {
    public static final String TAG = FaceCollector.class.getSimpleName();
    public int collectCount;
    public int faceCount;
    /**
     * The no-argument Handler binds to the creating thread's Looper, so run() and each report
     * execute on that thread.
     */
    public Handler handler = new Handler();
    public FaceCollectListener listener;

    private void notifyFaceCollectResult() {
        Logger3.i(TAG, "notifyFaceCollectResult, collectCount:" + collectCount + ", faceCount:" + faceCount);
        // A window with no frames reports nothing to the listener.
        if (collectCount <= 0) return;
        if (listener != null) {
            // With 10 frames, 4 faces gives 4.0 > 3.0, true; 3 faces gives 3.0 > 3.0, false, so
            // exactly 30% counts as no face.
            listener.onFaceDetectResult((float) faceCount * 1.0f > collectCount * 0.3f);
        }
    }

    private void reset() {
        collectCount = 0;
        faceCount = 0;
    }

    private void startCollectionInternal() {
        handler.postDelayed(this, 500);
    }

    public void addFaceData(boolean hasFace) {
        if (hasFace) faceCount++;
        collectCount++;
    }

    @Override
    public void run() {
        notifyFaceCollectResult();
        // Counters clear only after the report, so each window is judged on its own frames.
        reset();
        startCollectionInternal();
    }

    public void setFaceCollectionListener(FaceCollectListener listener) {
        this.listener = listener;
    }

    public void startCollection() {
        // Removing any pending run first keeps repeated starts from running two cycles at once.
        handler.removeCallbacks(this);
        startCollectionInternal();
    }

    public void stopCollection() {
        handler.removeCallbacks(this);
    }

    /**
     * 收集变化, 每500ms报告一次结果
     */
    public interface FaceCollectListener {
        void onFaceDetectResult(boolean hasFace);
    }

}
