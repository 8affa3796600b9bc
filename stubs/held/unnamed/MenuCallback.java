// Minimal stand-in for a class of the chat issue (H10 writes it in src/main/java/unnamed, same shape);
// delete when its area brings the real one in.
package unnamed;

/** Menu buttons; usable where a LiveMenuCallback is wanted. */
public interface MenuCallback extends LiveMenuCallback {
    default void onClickMenuGif() {
    }
}
