/*
 * Maps the default locale's language to Italian, German or Danish and falls back to English;
 * passing false always gives English.
 */
package com.cyrinia.app.utils.location

import java.util.Locale
import javax.inject.Inject

class LanguageProviderImpl @Inject constructor() : LanguageProvider {
    override fun getSupportedLanguage(isLocaleSupported: Boolean): Locale {
        if (isLocaleSupported) {
            val locale = Locale.getDefault().language

            // Compares only the language code, so a de-AT default locale yields Locale.GERMAN.
            return when (locale) {
                Locale.ITALIAN.language -> Locale.ITALIAN
                Locale.ITALY.language -> Locale.ITALY
                Locale.GERMAN.language -> Locale.GERMAN
                Locale.GERMANY.language -> Locale.GERMANY
                DENMARK_ISO_LANGUAGE_CODE -> Locale(DENMARK_ISO_LANGUAGE_CODE, "dk")
                else -> Locale.ENGLISH
            }
        } else {
            return Locale.ENGLISH
        }
    }

    override fun getLanguage(): String {
        // Returns the raw language code with no mapping, so fr stays fr.
        return Locale.getDefault().language
    }

    companion object {
        private const val DENMARK_ISO_LANGUAGE_CODE = "da"
    }
}
