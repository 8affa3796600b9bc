/*
 * Blurs bitmaps with the RenderScript intrinsic blur. prepare must run before blur: it creates the
 * context and script once, then rebuilds the input and output allocations for the given bitmap.
 * blur copies the source in, runs the script, and copies the result to dest. After release,
 * prepare starts from scratch.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import androidx.renderscript.RSRuntimeException;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur implements Blur {

  public static Boolean debuggableCache = null;
  public RenderScript renderScript;
  public ScriptIntrinsicBlur blurScript;
  public Allocation inputAllocation;
  public Allocation outputAllocation;

  public static boolean isDebuggable(final Context context) {
    if (debuggableCache == null && context != null) {
      final ApplicationInfo info = context.getApplicationInfo();
      // The debuggable flag is read once and cached for the process, and a null context leaves it
      // unset and yields false.
      debuggableCache = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
    return debuggableCache == Boolean.TRUE;
  }

  @Override
  public void blur(final Bitmap src, final Bitmap dest) {
    inputAllocation.copyFrom(src);
    blurScript.setInput(inputAllocation);
    blurScript.forEach(outputAllocation);
    outputAllocation.copyTo(dest);
  }

  @Override
  public boolean prepare(final Context context, final Bitmap bitmap, final float radius) {
    if (renderScript == null) {
      try {
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
      } catch (final RSRuntimeException e) {
        // Debuggable builds rethrow the error. Otherwise any partly created objects are released,
        // and false reports that blurring is unavailable.
        if (isDebuggable(context)) throw e;
        release();
        return false;
      }
    }
    blurScript.setRadius(radius);
    // Old allocations are freed first because the new ones are sized to this bitmap, so the src
    // and dest passed to blur must match its dimensions.
    releaseAllocations();
    inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
        Allocation.USAGE_SCRIPT);
    outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
    return true;
  }

  @Override
  public void release() {
    releaseAllocations();
    if (blurScript != null) {
      blurScript.destroy();
      blurScript = null;
    }
    if (renderScript != null) {
      renderScript.destroy();
      renderScript = null;
    }
  }

  private void releaseAllocations() {
    if (inputAllocation != null) {
      inputAllocation.destroy();
      inputAllocation = null;
    }
    if (outputAllocation != null) {
      outputAllocation.destroy();
      outputAllocation = null;
    }
  }

}
