// Stand-in for the Fyber SDK entry: only its session settings.
package com.fyber;

public class Fyber {

    public static class Settings {
        /** The default settings. */
        public static final Settings e = new Settings();
    }
}
