/*
 * Chooses a language source once, at construction: the stored PREFS_OS_LANGUAGE preference when it
 * holds a value, otherwise the default provider. The most recently constructed manager is exposed
 * through getInstance.
 */
package app.language;

import com.onesignal.OSSharedPreferences;

public class LanguageManager {
    private static LanguageManager instance;
    private LanguageProvider provider;

    public LanguageManager(OSSharedPreferences preferences) {
        instance = this;

        if (preferences.getString(preferences.getPreferencesName(), "PREFS_OS_LANGUAGE", null) != null)
            provider = new PrefsLanguageProvider(preferences);
        else
            provider = new DefaultLanguageProvider();
    }

    public static LanguageManager getInstance() {
        return instance;
    }

    public String getLanguage() {
        return provider.getLanguage();
    }
}
