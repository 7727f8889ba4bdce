/*
 * Returns the language code of the JVM's default locale, read again on each call.
 */
package app.language;

import java.util.Locale;

/**
 * The device's language.
 */
public class DefaultLanguageProvider implements LanguageProvider {

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
