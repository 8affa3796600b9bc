/*
 * Stand-in for androidx.renderscript (not served on Maven Central): a context for the Java
 * ScriptIntrinsicBlur of this folder.
 */
package androidx.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
