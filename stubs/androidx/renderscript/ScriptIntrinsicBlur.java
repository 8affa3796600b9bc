/*
 * Stand-in for androidx.renderscript: blurs in Java with a box blur run in both directions, whose
 * half-width is the radius (RenderScript allows 0 < radius <= 25).
 */
package androidx.renderscript;

public class ScriptIntrinsicBlur {

    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        if (radius <= 0f || radius > 25f) {
            // Throws a plain IllegalArgumentException here; the library throws its
            // RSIllegalArgumentException, an RSRuntimeException.
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int width = input.getType().width;
        int height = input.getType().height;
        // The radius is rounded to whole pixels, at least 1, and each pass weights its pixels
        // evenly, where the library's blur is a Gaussian at the exact radius.
        int r = Math.max(1, Math.round(radius));
        int[] pass = new int[input.pixels.length];
        boxBlur(input.pixels, pass, width, height, r, 1, width);
        boxBlur(pass, output.pixels, height, width, r, width, 1);
    }

    /** Averages each line's pixels over [i - r, i + r], per channel; lines are step apart. */
    private static void boxBlur(int[] src, int[] dest, int length, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - r);
                int to = Math.min(length - 1, i + r);
                long a = 0, red = 0, green = 0, blue = 0;
                for (int k = from; k <= to; k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                }
                int n = to - from + 1;
                dest[base + i * step] = (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (green / n) << 8 | (int) (blue / n);
            }
        }
    }

    public void destroy() {
    }
}
