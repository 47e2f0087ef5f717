/*
 * Wraps the preventive warning API in cold flows: each fetch overload calls the service only when
 * collected, emits the response's data map, and emits null after an HTTP error.
 */
package com.cyrinia.app.preventive_warning.repository

import android.location.Location
import com.cyrinia.preventive_warning.models.WayDetails
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import preventive.PreventiveWarningApi
import retrofit2.HttpException
import timber.log.Timber

class PreventiveWarningApiRepositoryImpl @Inject constructor(
    preventiveWarningService: PreventiveWarningApi,
) : PreventiveWarningApiRepository {

    private val service = preventiveWarningService

    /**
     * Only HttpException is caught; any other exception thrown by the service call propagates to
     * the collector.
     */
    override suspend fun fetch(wayId: String) = flow<Map<String, WayDetails>?> {
        try {
            with(service.getWayDetailsById(wayId)) {
                emit(data)
            }
        } catch (ex: HttpException) {
            emit(null)
            Timber.d("qqq fetch error ${ex.message()}")
        }
    }

    override suspend fun fetch(location: Location) = flow<Map<String, WayDetails>?> {
        try {
            // The service takes longitude before latitude.
            with(service.getWayDetailsByLocation(location.longitude, location.latitude)) {
                emit(data)
            }
        } catch (ex: HttpException) {
            emit(null)
            Timber.d("qqq fetch error ${ex.message()}")
        }
    }
}
