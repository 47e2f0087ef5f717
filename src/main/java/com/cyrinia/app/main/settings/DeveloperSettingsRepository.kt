/*
 * Declares developer-only boolean flags: bypass and map-always can be read and written, while goof
 * can only be read.
 */
package com.cyrinia.app.main.settings

interface DeveloperSettingsRepository {
    fun putBypassEnabled(value: Boolean)
    fun bypassEnabled(): Boolean
    fun isGoofEnabled(): Boolean
    fun putMapAlwaysEnabled(value: Boolean)
    fun isMapAlwaysEnabled(): Boolean
}
