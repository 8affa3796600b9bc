package unnamed;

/** dip to pixel conversion on the app's display. */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(float dip) {
        return DimenUtils.dp2px(dip);
    }
}
