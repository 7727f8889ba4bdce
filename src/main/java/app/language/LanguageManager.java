package app.language;

import com.onesignal.h2_2;

/**
 * Picks a language source once, at construction; the newest instance replaces the static one, and
 * getInstance returns null until one is built.
 */
public class LanguageManager {
    private static LanguageManager instance;
    private LanguageProvider provider;

    public LanguageManager(h2_2 oSAppInstance) {
        instance = this;

        // Uses the stored preference only when a language value exists; otherwise it falls back to
        // the default provider.
        if (oSAppInstance.e(oSAppInstance.f(), "PREFS_OS_LANGUAGE", null) != null)
            provider = new PrefsLanguageProvider(oSAppInstance);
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
