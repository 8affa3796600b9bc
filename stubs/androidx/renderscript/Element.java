/* Stand-in for androidx.renderscript: the one element kind used, 8-bit RGBA. */
package androidx.renderscript;

public class Element {

    private static final Element U8_4 = new Element();

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
