/*
 * Accepts a nullable singleton warning event and ignores it; invoking it has no effect.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.service.warnings.WarningEvent

object MapLibrePresenterSingletonIgnored : Function1<WarningEvent.SingletonEvent?, Unit> {
    override fun invoke(event: WarningEvent.SingletonEvent?) {}
}
