package unnamed;

import android.content.Context;

import java.util.Locale;

/** The list section of a name: its upper-case initial letter, or "#" for anything else. */
public class SectionHelper {

    public static final String OTHER = "#";

    public SectionHelper(Context context) {
    }

    public String computeSectionName(String name) {
        if (name == null || name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            return OTHER;
        }
        return name.substring(0, 1).toUpperCase(Locale.CHINESE);
    }
}
