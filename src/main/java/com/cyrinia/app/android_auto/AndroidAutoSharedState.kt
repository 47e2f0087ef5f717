/*
 * Immutable record of the last routes request, null until one is made.
 */
package com.cyrinia.app.android_auto

import navigation.RoutesRequest

data class AndroidAutoSharedState(
    val lastRoutesRequest: RoutesRequest? = null,
)
