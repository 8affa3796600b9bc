package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Video preload bookkeeping: the urls queued for preloading with the list position they belong
 * to, paused while a list scrolls. Players read urls through getPlayUrl; without a local cache
 * the url is played as it is.
 */
public class PreloadManager {

    private static final PreloadManager INSTANCE = new PreloadManager();

    private final Map<String, Integer> tasks = new LinkedHashMap<>();

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public static PreloadManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Queues the url; position is its list position, null outside a list. Empty urls are skipped. */
    public synchronized void addPreloadTask(String url, Integer position) {
        if (url != null && !url.isEmpty()) {
            tasks.put(url, position);
        }
    }

    public synchronized void removePreloadTask(String url) {
        tasks.remove(url);
    }

    public String getPlayUrl(String url) {
        return url;
    }

    /** Preloading pauses while the list around position moves; nothing loads ahead without a cache. */
    public void pausePreload(int position, boolean reverse) {
    }

    public void resumePreload(int position, boolean reverse) {
    }
}
