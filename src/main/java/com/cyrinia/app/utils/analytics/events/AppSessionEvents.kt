/*
 * Contract for collecting seen screens and the theme during a session, then sending them.
 */
package com.cyrinia.app.utils.analytics.events

interface AppSessionEvents {
    fun addScreenSeen(name: String)
    fun setAppTheme(uiMode: Int)
    fun track()
}
