/*
 * Reads the language from the PREFS_OS_LANGUAGE preference on every call, and returns "en" when
 * the entry is absent.
 */
package app.language;

import com.onesignal.OSSharedPreferences;

public class PrefsLanguageProvider implements LanguageProvider {
    private final OSSharedPreferences preferences;

    public PrefsLanguageProvider(OSSharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public String getLanguage() {
        return preferences.getString(preferences.getPreferencesName(), "PREFS_OS_LANGUAGE", "en");
    }
}
