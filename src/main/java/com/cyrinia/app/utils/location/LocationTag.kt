package com.cyrinia.app.utils.location

import com.google.android.gms.common.api.ApiException

/**
 * Told when turning location settings on needs the user's resolution (MainActivity binds it as
 * the location settings result listener).
 */
interface LocationTag {
    fun onLocationResolutionRequired(exception: ApiException)
}
