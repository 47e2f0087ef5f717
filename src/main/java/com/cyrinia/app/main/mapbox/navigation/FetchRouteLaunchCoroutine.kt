/*
 * Starts the route request on the main dispatcher in GlobalScope and returns without waiting for
 * it.
 */
package com.cyrinia.app.main.mapbox.navigation

import android.location.Location
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.navigation.model.NavigationData
import navigation.EndPoint
import navigation.RoutesRequest

internal suspend fun fetchRouteLaunch(
    mRoutesRequest: Ref.ObjectRef<RoutesRequest?>,
    location: Location,
    mEndPoint: EndPoint,
    impl: NavigationHelperImpl,
    onSuccess: ((List<NavigationData>) -> Unit)?
) {
    // The job belongs to no caller scope, so it keeps running after the caller returns.
    GlobalScope.launch(Dispatchers.Main) {
        fetchRouteRequest(mRoutesRequest, location, mEndPoint, impl, onSuccess)
    }
}
