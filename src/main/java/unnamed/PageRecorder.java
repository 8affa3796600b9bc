package unnamed;

import android.util.SparseIntArray;

/**
 * Where each page sits in its pager: the hosts record a page id (10 discover, 20 live on the main
 * tabs; 11-16 the discover sub-pages; 21-23 the live sub-pages) with its tab index, and jumps look
 * the index up.
 */
public final class PageRecorder {

    private static final PageRecorder INSTANCE = new PageRecorder();

    private final SparseIntArray indexes = new SparseIntArray();

    private PageRecorder() {
    }

    public static PageRecorder get() {
        return INSTANCE;
    }

    public void recordPage(int pageId, int index) {
        indexes.put(pageId, index);
    }

    /** Whether the page is shown in some pager. */
    public boolean checkPage(int pageId) {
        return indexes.indexOfKey(pageId) >= 0;
    }

    /** The page's tab index, or 0, the first tab, when it was never recorded. */
    public int findIndex(int pageId) {
        return indexes.get(pageId, 0);
    }
}
