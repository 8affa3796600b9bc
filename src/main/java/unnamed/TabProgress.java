package unnamed;

// A bottom tab that follows the pager: progress 0 is unselected, 1 fully selected.
public interface TabProgress {
    void onProgress(float progress, boolean selected);
}
