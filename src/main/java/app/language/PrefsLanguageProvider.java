package app.language;

import com.onesignal.h2_2;

public class PrefsLanguageProvider implements LanguageProvider {
    private final h2_2 oneSignalInstance;

    public PrefsLanguageProvider(h2_2 oSApp) {
        oneSignalInstance = oSApp;
    }

    @Override
    public String getLanguage() {
        // Defaults to "en" if the preference was removed after the provider was chosen.
        return oneSignalInstance.e(oneSignalInstance.f(), "PREFS_OS_LANGUAGE", "en");
    }
}
