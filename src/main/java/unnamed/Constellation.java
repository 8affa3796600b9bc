/*
 * An immutable value pairing a display name with a drawable resource id;
 * ConstellationUtils.date2Constellation builds it.
 */
package unnamed;

import androidx.annotation.DrawableRes;

/** A star sign: its shown name and icon. */
public class Constellation {

    private final String name;
    @DrawableRes
    private final int icon;

    public Constellation(String name, @DrawableRes int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the resource id, not a Drawable.
     */
    public int getIcon() {
        return icon;
    }
}
