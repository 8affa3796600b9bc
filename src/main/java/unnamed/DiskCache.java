package unnamed;

/** A Glide disk cache, made by a CacheFactory. */
public interface DiskCache extends com.bumptech.glide.load.engine.cache.DiskCache {

    interface CacheFactory extends Factory {
        @Override
        DiskCache build();
    }
}
