/*
 * Gives the locale the app should use and the device's language code.
 */
package com.cyrinia.app.utils.location

import java.util.Locale

interface LanguageProvider {
    fun getSupportedLanguage(isLocaleSupported: Boolean = true): Locale
    fun getLanguage(): String
}
