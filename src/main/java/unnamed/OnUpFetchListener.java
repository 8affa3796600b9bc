package unnamed;

/** Asked for an older page when the list nears its top (BRVAH's up-fetch). */
public interface OnUpFetchListener extends com.chad.library.adapter.base.listener.OnUpFetchListener {
}
