/*
 * Declares reading and writing of the tracking consent flag and of the log and send frequencies as
 * integers.
 */
package com.cyrinia.app.main.settings

interface TrackingSettingsRepository {

    val allowTracking: Boolean
    val logFrequency: Int
    val sendFrequency: Int

    fun putAllowTracking(allow: Boolean)
    fun putLogFrequency(frequency: Int)
    fun putSendFrequency(frequency: Int)
}
