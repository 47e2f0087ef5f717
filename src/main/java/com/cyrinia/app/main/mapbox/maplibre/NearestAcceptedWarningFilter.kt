/*
 * Keeps a warning only when its normalized type appears in the accepted list, so an empty list
 * rejects every warning.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.service.warnings.Warning

class NearestAcceptedWarningFilter(
    private val acceptedWarningList: List<Int>,
) : Function1<Warning, Boolean> {
    override fun invoke(it: Warning): Boolean {
        return acceptedWarningList.contains(it.normalizedType)
    }
}
