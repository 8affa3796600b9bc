package unnamed;

/** A zodiac sign: its name and icon. */
public class Constellation {
    private final String name;
    private final int icon;

    public Constellation(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
