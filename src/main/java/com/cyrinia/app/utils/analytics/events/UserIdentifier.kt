/*
 * Contract for identifying a user (disabled by default) and pushing IdentifyUserImpl.UpdateValue
 * updates.
 */
package com.cyrinia.app.utils.analytics.events

interface UserIdentifier {

    fun identify(enabled: Boolean = false)

    fun updateValue(value: IdentifyUserImpl.UpdateValue)
}
