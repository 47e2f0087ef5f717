/*
 * Accepts a nullable app-focus-changed warning event and does nothing with it.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.service.warnings.WarningEvent

object MapLibrePresenterWarningIgnored : Function1<WarningEvent.AppFocusChanged?, Unit> {
    override fun invoke(event: WarningEvent.AppFocusChanged?) {}
}
