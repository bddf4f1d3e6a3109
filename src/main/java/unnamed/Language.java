/*
 * Pairs each language's code with its native name. The code is stored by LanguageManager and
 * turned into a new Locale on every getLocale call. toString returns the native name, so lists
 * that show the constants use that name.
 */
package unnamed;

import java.util.Locale;

/**
 * The languages the user can pick, each shown under its own name.
 */
public enum Language {
    ENGLISH("en", "English"),
    FRENCH("fr", "Français"),
    GERMAN("de", "Deutsch");

    private final String code;
    private final String displayName;

    Language(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public String getCode() {
        return code;
    }

    public Locale getLocale() {
        return new Locale(code);
    }

    @Override
    public String toString() {
        return displayName;
    }
}
