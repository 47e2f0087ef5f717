/*
 * Resends the stored request and passes the unpacked result to the optional callback.
 */
package com.cyrinia.app.main.mapbox.navigation

import kotlin.jvm.internal.Ref
import app.navigation.model.NavigationData
import navigation.RoutesRequest

internal suspend fun fetchRouteRetry(
    impl: NavigationHelperImpl,
    mRoutesRequest: Ref.ObjectRef<RoutesRequest?>,
    onSuccess: ((List<NavigationData>) -> Unit)?
) {
    // Throws if no request is stored yet, so fetchRouteRequest must run first.
    val result = impl.directionRepository
        .getRouteTest(mRoutesRequest.element!!, false)
    val unpackedResult = impl.unpackRouteResult(result.data, mRoutesRequest.element!!)
    onSuccess?.invoke(unpackedResult)
}
