/*
 * TextureView that registers itself as its own surface listener and forwards each callback to
 * every listener in its list. A listener added after the surface exists receives an available call
 * at once with the current size, so late joiners start from the same point as early ones.
 */
package com.talrilor.live.ui.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A TextureView that passes its surface events to any number of listeners. */
public class AppTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Copy-on-write lets a callback add or remove listeners without breaking the loop that is
     * dispatching to them.
     */
    private final List<SurfaceTextureListener> listeners = new CopyOnWriteArrayList<>();

    public AppTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any later call to setSurfaceTextureListener from outside would replace this instance and
        // stop the fan-out.
        setSurfaceTextureListener(this);
    }

    public void addSurfaceTextureListener(SurfaceTextureListener listener) {
        // A listener that is already registered is ignored, so it never gets callbacks twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (isAvailable()) {
                listener.onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
            }
        }
    }

    public void removeSurfaceTextureListener(SurfaceTextureListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        for (SurfaceTextureListener l : listeners) l.onSurfaceTextureAvailable(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        for (SurfaceTextureListener l : listeners) l.onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        for (SurfaceTextureListener l : listeners) l.onSurfaceTextureDestroyed(surface);
        // The listeners' own return values are ignored. Returning true tells the view to release
        // the SurfaceTexture itself, so listeners must stop using it here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        for (SurfaceTextureListener l : listeners) l.onSurfaceTextureUpdated(surface);
    }
}
