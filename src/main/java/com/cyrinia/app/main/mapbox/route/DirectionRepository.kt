/*
 * Wraps the route endpoints so callers get a Resource instead of an exception. getRoute forwards
 * the request unchanged. getRouteTest builds "lat,lon" strings for both ends, adds the supported
 * language and the map exclusions, and turns alternatives off when rerouting. Both methods turn
 * any exception into Resource.Error, with the message text and a numeric error code.
 */
package com.cyrinia.app.main.mapbox.route

import com.cyrinia.app.main.mapbox.helper.MapHelper
import com.cyrinia.app.main.mapbox.remote.DirectionApi
import com.cyrinia.app.main.mapbox.utils.Resource
import com.cyrinia.app.utils.location.LanguageProvider
import javax.inject.Inject
import app.navigation.model.Routes
import app.navigation.model.RoutesResponse
import navigation.RoutesRequest
import timber.log.Timber
import app.utils.parseDigitsOrZero

class DirectionRepository @Inject constructor(
    private val directionApi: DirectionApi,
    private val mapHelper: MapHelper,
    private val localeProvider: LanguageProvider
) : DirectionRepositoryInterface {

    override suspend fun getRoute(routesRequest: RoutesRequest): Resource<RoutesResponse> {
        return try {
            val response = directionApi.getDirection(routesRequest)
            Timber.d("qqq - response = $response")
            Resource.Success(response)
        } catch (e: Exception) {
            Timber.d("qqq - exception = $e")
            // The error code is taken from e.message through parseDigitsOrZero.
            // ERROR_CODE_NOT_FOUND (-99) is used only when the message is null.
            Resource.Error(e.message.toString(),
                errorCode = (e.message?.parseDigitsOrZero() ?: ERROR_CODE_NOT_FOUND)
            )
        }
    }

    override suspend fun getRouteTest(
        routesRequest: RoutesRequest,
        isReroute: Boolean,
        bearing: Float?
    ): Resource<Routes> {
        return try {
            // Coordinates go latitude first, so a start at latitude 52.5 and longitude 13.4 is
            // sent as "52.5,13.4".
            val startLatLon =
                "${routesRequest.startPoint.latitude},${routesRequest.startPoint.longitude}"
            val endLatLon =
                "${routesRequest.endPoint.latitude},${routesRequest.endPoint.longitude}"
            // Only the language part of the supported locale is sent as the locale query.
            val lang = localeProvider.getSupportedLanguage().language
            val exclusions = mapHelper.getDirectionExclusions()
            //Force alternatives to false when rerouting
            val response = directionApi.getDirectionTest(
                startLatLon,
                endLatLon,
                lang,
                exclusions,
                !isReroute,
                bearing
            )
            Timber.d("qqq - response = $response")
            Resource.Success(response)
        } catch (e: Exception) {
            Timber.d("qqq - exception = $e")
            Resource.Error(e.message.toString(),
                errorCode = (e.message?.parseDigitsOrZero() ?: ERROR_CODE_NOT_FOUND)
            )
        }
    }

    companion object {
        /**
         * Can come from either [DirectionRepository.getRouteTest] or
         * [DirectionRepository.getRoute] calls
         */
        const val ERROR_CODE_NOT_FOUND = -99
    }
}
