/*
 * Accepts a warning only if its normalized type is in the accepted list, matched by integer
 * equality.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.service.warnings.Warning

class TopTenAcceptedWarningFilter(
    private val acceptedWarningList: List<Int>,
) : Function1<Warning, Boolean> {
    override fun invoke(it: Warning): Boolean {
        return acceptedWarningList.contains(it.normalizedType)
    }
}
