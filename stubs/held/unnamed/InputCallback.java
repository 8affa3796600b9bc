// Minimal stand-in for a class of the chat issue (H10 writes it in src/main/java/unnamed, same shape);
// delete when its area brings the real one in.
package unnamed;

/** Text input; usable where a LiveInputCallback is wanted. */
public interface InputCallback extends LiveInputCallback {
}
