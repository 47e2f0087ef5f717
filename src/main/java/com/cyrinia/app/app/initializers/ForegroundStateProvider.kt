package com.cyrinia.app.app.initializers

/**
 * Implemented by ActivityLifecycleInitializer, which sets this on activity resume and clears it on
 * pause.
 */
internal interface ForegroundStateProvider {

    val isForeground: Boolean

}
