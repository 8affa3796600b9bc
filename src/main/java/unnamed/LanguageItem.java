package unnamed;

/** One language of a picker: its code, its name in the current locale, and its list section. */
public class LanguageItem {

    public final String code;
    public final String name;
    /** The same name; the speak-language screens read it under this field. */
    public final String displayName;
    public final String sectionName;
    public boolean selected;
    public boolean disabled;

    public LanguageItem(String code, String name, String sectionName) {
        this.code = code;
        this.name = name;
        this.displayName = name;
        this.sectionName = sectionName;
    }
}
