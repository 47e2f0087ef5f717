/*
 * Wraps a route fetch as a (Location) -> Unit function that passes each location, along with the
 * stored end point, request holder and callback, to fetchRouteLaunch.
 */
package com.cyrinia.app.main.mapbox.navigation

import android.location.Location
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import app.navigation.model.NavigationData
import navigation.EndPoint
import navigation.RoutesRequest

internal class FetchRouteLambda(
    private val mRoutesRequest: Ref.ObjectRef<RoutesRequest?>,
    private val mEndPoint: EndPoint,
    private val impl: NavigationHelperImpl,
    private val onSuccess: ((List<NavigationData>) -> Unit)?
) : (Location) -> Unit {
    override fun invoke(location: Location): Unit {
        // Returns as soon as the GlobalScope job is queued, since that job is not a child of this
        // block.
        runBlocking {
            fetchRouteLaunch(
                mRoutesRequest = mRoutesRequest,
                location = location,
                mEndPoint = mEndPoint,
                impl = impl,
                onSuccess = onSuccess
            )
        }

        return Unit
    }
}
