/*
 * Builds a request from the current location to the end point, keeps it in the shared holder,
 * fetches the route and hands the unpacked result to the optional callback.
 */
package com.cyrinia.app.main.mapbox.navigation

import android.location.Location
import kotlin.jvm.internal.Ref
import app.navigation.model.NavigationData
import navigation.EndPoint
import navigation.RoutesRequest
import navigation.StartPoint

internal suspend fun fetchRouteRequest(
    mRoutesRequest: Ref.ObjectRef<RoutesRequest?>,
    location: Location,
    mEndPoint: EndPoint,
    impl: NavigationHelperImpl,
    onSuccess: ((List<NavigationData>) -> Unit)?
) {
    // The request is kept in the holder so that fetchRouteRetry can resend it.
    mRoutesRequest.element = RoutesRequest(
            startPoint =
                StartPoint(
                    longitude = location.longitude,
                    latitude = location.latitude,
                ),
            endPoint =
                EndPoint(
                    longitude = mEndPoint.longitude,
                    latitude = mEndPoint.latitude
                ),

        )
    // Only this path passes true and the bearing; the retry passes false.
    val result = impl.directionRepository
        .getRouteTest(mRoutesRequest.element!!, true, location.bearing)
    val unpackedResult = impl.unpackRouteResult(result.data, mRoutesRequest.element!!)
    onSuccess?.invoke(unpackedResult)
}
