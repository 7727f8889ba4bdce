/*
 * One-method abstraction over where a language code comes from.
 */
package app.language;

public interface LanguageProvider {
    String getLanguage();
}
