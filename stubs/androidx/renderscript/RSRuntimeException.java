/* Stand-in for androidx.renderscript: the unchecked error that its calls throw. */
package androidx.renderscript;

public class RSRuntimeException extends RuntimeException {

    public RSRuntimeException(String message) {
        super(message);
    }
}
