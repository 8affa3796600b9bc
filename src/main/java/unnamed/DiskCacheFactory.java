/*
 * Builds a DiskLruCache with a fixed maximum size in a directory that is resolved only when build
 * runs. The string constructors wrap a folder path, or a folder plus a name, in a provider that
 * creates the File lazily.
 */
package unnamed;

import java.io.File;

public class DiskCacheFactory implements DiskCache.CacheFactory {

  /**
   * A lazy provider of the directory to be used as a disk cache.
   */
  public interface CacheDirectoryProvider {
    /**
     * Returns the cache directory to be used.
     */
    File getCacheDirectory();
  }

  public final long maxSize;
  public final CacheDirectoryProvider directoryProvider;

  public DiskCacheFactory(final String diskCacheFolder, long diskCacheSize) {
    this(new CacheDirectoryProvider() {
      @Override
      public File getCacheDirectory() {
        return new File(diskCacheFolder);
      }
    }, diskCacheSize);
  }

  public DiskCacheFactory(final String diskCacheFolder, final String diskCacheName, long diskCacheSize) {
    this(new CacheDirectoryProvider() {
      @Override
      public File getCacheDirectory() {
        return new File(diskCacheFolder, diskCacheName);
      }
    }, diskCacheSize);
  }

  public DiskCacheFactory(CacheDirectoryProvider presumePath, long diskCacheSize) {
    this.maxSize = diskCacheSize;
    this.directoryProvider = presumePath;
  }

  @Override
  public DiskCache build() {
    File diskCacheDir = directoryProvider.getCacheDirectory();

    if (diskCacheDir == null) {
      return null;
    }

    // mkdirs returns false when the directory already exists, so the extra checks still accept an
    // existing directory. They return null only when creation failed or a non-directory sits at
    // that path.
    if (!diskCacheDir.mkdirs() && (!diskCacheDir.exists() || !diskCacheDir.isDirectory())) {
      return null;
    }

    return DiskLruCache.create(diskCacheDir, maxSize);
  }
}
