/*
 * Adapts Glide's DiskLruCacheWrapper to the app's DiskCache interface. create builds the wrapper
 * for a folder and a size limit, and get, put, delete and clear pass straight through to it.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/** A size-bounded, least-recently-used disk cache in one folder, on Glide's DiskLruCacheWrapper. */
public final class DiskLruCache implements DiskCache {

    private final com.bumptech.glide.load.engine.cache.DiskCache delegate;

    /**
     * Private, so instances come only from create.
     */
    private DiskLruCache(com.bumptech.glide.load.engine.cache.DiskCache delegate) {
        this.delegate = delegate;
    }

    public static DiskCache create(File directory, long maxSize) {
        return new DiskLruCache(DiskLruCacheWrapper.create(directory, maxSize));
    }

    @Override
    public File get(Key key) {
        // Returns the cached file for the key, or null when there is none, as the wrapped cache
        // does.
        return delegate.get(key);
    }

    @Override
    public void put(Key key, Writer writer) {
        // The writer fills the entry's file; the wrapped cache keeps the entry only when the
        // writer reports success.
        delegate.put(key, writer);
    }

    @Override
    public void delete(Key key) {
        delegate.delete(key);
    }

    @Override
    public void clear() {
        delegate.clear();
    }
}
