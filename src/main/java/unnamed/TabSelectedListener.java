/*
 * A callback told which tab position became selected.
 */
package unnamed;

public interface TabSelectedListener {
    void onTabSelected(int position);
}
