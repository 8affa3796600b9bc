package unnamed;

import java.util.Comparator;

/** Orders languages by section, "#" last, then by name, so that each section is contiguous. */
public class LanguageNameComparator implements Comparator<LanguageItem> {

    @Override
    public int compare(LanguageItem a, LanguageItem b) {
        boolean aOther = SectionHelper.OTHER.equals(a.sectionName);
        boolean bOther = SectionHelper.OTHER.equals(b.sectionName);
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        int bySection = a.sectionName.compareTo(b.sectionName);
        return bySection != 0 ? bySection : a.name.compareToIgnoreCase(b.name);
    }
}
