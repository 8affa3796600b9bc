/*
 * A callback with no arguments, run when a notification is clicked.
 */
package unnamed;

public interface OnNotificationClickListener {

    void onNotificationClick();
}
