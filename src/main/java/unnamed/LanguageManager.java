/*
 * Reads and writes the language code through the Prefs singleton, so Prefs.init must have run
 * first. Applying a locale sets both the JVM default and the configuration of the given resources.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the chosen language in Prefs and applies its locale to the app's resources.
 */
public class LanguageManager {
    private static final String KEY_LANGUAGE = "language";

    /**
     * English until a language is saved, or when the saved code names no Language.
     */
    public static Language getSavedLanguage() {
        // An unknown stored code, such as "es", matches no constant and falls through to English.
        String code = Prefs.INSTANCE.getString(KEY_LANGUAGE, Language.ENGLISH.getCode());
        for (Language language : Language.values()) {
            if (language.getCode().equals(code)) {
                return language;
            }
        }
        return Language.ENGLISH;
    }

    public static void saveLanguage(Language language) {
        Prefs.INSTANCE.putString(KEY_LANGUAGE, language.getCode());
    }

    /**
     * Also makes the locale the default, so text formatted later follows it.
     */
    public static void applyLocale(Resources resources, Locale locale) {
        Locale.setDefault(locale);
        // The configuration is copied before it is changed, so the object returned by
        // getConfiguration is not altered in place.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
