/*
 * Contract for one warning category's map alert, notification and map mode settings, each with a
 * getter and a matching put.
 */
package com.cyrinia.app.main.warning

interface WarnEventNotificationRepository {

    fun areMapAlertsEnabled(): Boolean
    fun areNotificationsEnabled(): Boolean
    fun getMapSettingsMode(): String

    fun putAreMapAlertsEnabled(toSave: Boolean)
    fun putAreNotificationsEnabled(toSave: Boolean)
    fun putMapSettingsMode(mode: String)
}
