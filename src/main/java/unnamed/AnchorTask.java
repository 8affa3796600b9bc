package unnamed;

/** An anchor's task progress with the user: how far the tips of the anchor's tasks have come. */
public class AnchorTask {
    public final long uid;
    public int position;

    public AnchorTask(long uid) {
        this.uid = uid;
    }
}
