/*
 * Fetches place suggestions near the device's location and builds route requests between two
 * search results. searchPlaces waits for the location service's callback. It then queries the
 * suggestion API with the query, the language, a limit of ten and the coordinates, and hands the
 * results to onSuccess. getRoutesRequest takes the start from the given result, or asks the
 * location service when there is none, and pairs it with the end result in a RoutesRequest. Errors
 * on either path are only logged, so onSuccess is not called when a request fails.
 */
package com.cyrinia.app.navigation.search_destination

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import config.ConfigApi
import com.cyrinia.app.utils.location.LocationService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import navigation.EndPoint
import navigation.RoutesRequest
import navigation.StartPoint
import app.models.search.SearchResult
import timber.log.Timber

class SearchDestinationRepositoryImpl @Inject constructor(
    private val context: Context,
    private val searchDestinationService: ConfigApi,
    private val locationManager: LocationService
) : SearchService {

    private val locale: Locale = Locale.getDefault()

    override fun searchPlaces(
        query: String,
        onSuccess: (list: List<SearchResult>) -> Unit
    ) {
        // Declared outside the subscription so its own success and error handlers can dispose it
        // once a first result or error arrives.
        var mapboxSearchDisposable: Disposable? = null

        // The request is sent only from inside this callback, so no search happens until a
        // location is delivered.
        locationManager.setLocationCallback { location ->

            val apiKey = "YOUR_API_KEY"
            // The language is read from the default locale each time a request is made.
            val language = Locale.getDefault().language
            val limit = 10

            mapboxSearchDisposable = searchDestinationService
                .getSuggestions(
                    query,
                    language,
                    apiKey,
                    limit,
                    location.latitude,
                    location.longitude
                )
                .subscribe(
                    { destinations ->
                        onSuccess(destinations)
                        mapboxSearchDisposable?.dispose()
                    },
                    { error ->
                        mapboxSearchDisposable?.dispose()
                        // Only logged; the caller's onSuccess never runs for a failed search.
                        Timber.e("qqq mapbox search suggestion error: ${error.localizedMessage}")
                    }
                )
        }
    }

    @SuppressLint("MissingPermission", "CheckResult")
    override fun getRoutesRequest(
        startSearchResult: SearchResult?,
        endSearchResult: SearchResult,
        onSuccess: (request: RoutesRequest) -> Unit
    ) {

        // Coordinates are passed longitude first, the same order used for StartPoint below.
        val endPoint = EndPoint(endSearchResult.longitude, endSearchResult.latitude)

        // An explicit start is wrapped in a Location, so both branches yield an Observable of
        // Location and share one subscriber.
        val startPointObs = if (null != startSearchResult) {
            val location = Location("").apply {
                latitude = startSearchResult.latitude
                longitude = startSearchResult.longitude
            }
            Observable.just(location)
        } else {
            locationManager.requestLocation(2).toObservable()
        }

        startPointObs.subscribe({ location ->
            val startPoint = StartPoint(
                location.longitude,
                location.latitude
            )

            // Called once for each location the start observable emits.
            onSuccess.invoke(
                RoutesRequest(
                    startPoint = startPoint,
                    endPoint = endPoint
                )
            )
        }, { error ->
            Timber.e("routes request start location error: ${error.localizedMessage}")
        })
    }
}
