/*
 * Builds a car place-list screen of the user's favorite destinations, each row showing a title, an
 * icon, a map location and the distance from the last known location. `onGetTemplate` reads the
 * favorites from the repository on every render and adds one row per favorite through
 * `addFavoriteRow`. That row builder measures the distance with `distanceMeters`, turns it into a
 * number and a unit through the navigation helper, and attaches both as a `DistanceSpan`. Tapping
 * a row pushes `RouteReviewScreen`; a non-null result from it is passed back up and this screen
 * closes, so a chosen route reaches whichever screen pushed this one.
 */
package com.cyrinia.app.android_auto.screens

import android.annotation.SuppressLint
import android.location.Location
import android.text.Spannable
import android.text.SpannableString
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarLocation
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.ItemList
import androidx.car.app.model.Metadata
import androidx.car.app.model.Place
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.PlaceListNavigationTemplate
import androidx.core.graphics.drawable.IconCompat
import com.google.android.gms.maps.model.LatLng
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.android_auto.AndroidAutoDependencies
import navigation.FavoriteDestination
import app.models.search.SearchResult

class FavoritesScreen(
    carContext: CarContext,
    private val lastLocation: LatLng,
    private val helper: AndroidAutoDependencies,
) : Screen(carContext) {

    /**
     * A null result means the driver left the review without choosing, so this screen stays open.
     */
    private fun openRouteReview(searchResult: SearchResult) {
        carContext.getCarService(ScreenManager::class.java).pushForResult(
            RouteReviewScreen(
                carContext = carContext,
                helper,
                searchResult = searchResult,
            )
        ) {
            if (it != null) {
                setResult(it)
                finish()
            }
        }
    }

    private fun ItemList.Builder.addFavoriteRow(favoriteAddress: FavoriteDestination) {
        val latLng =
            LatLng(favoriteAddress.searchResult.latitude, favoriteAddress.searchResult.longitude)
        // The span covers only the first character, a placeholder space that the host draws as the
        // formatted distance; the second space separates that distance from the description.
        var span = SpannableString("  " + favoriteAddress.searchResult.description)
        var distanceValue = helper.navigationHelper.normalizeDistance(
            distanceMeters(
                lastLocation,
                latLng
            ), roundDistance = false, includeUnit = false
        ).replace(",", ".").toDouble()

        // The unit comes from asking `getUnitFromDistance` about the same distance. "km" gives
        // kilometres with one decimal, and anything else gives metres, so it must match the scale
        // `normalizeDistance` used for `distanceValue`.
        span.setSpan(
            DistanceSpan.create(
                Distance.create(
                    distanceValue,
                    if (helper.navigationHelper.getUnitFromDistance(
                            distanceMeters(
                                lastLocation,
                                latLng
                            )
                        ) == "km"
                    ) Distance.UNIT_KILOMETERS_P1 else Distance.UNIT_METERS
                )
            ),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
        )

        // The place metadata gives the template a location for this row, besides the text
        // distance.
        addItem(
            (Row.Builder()
                .setTitle(favoriteAddress.getTitle(carContext))
                .setBrowsable(true)
                .addText(span)
                .setOnClickListener { openRouteReview(favoriteAddress.searchResult) }
                .setMetadata(
                    Metadata.Builder().setPlace(
                        Place.Builder(CarLocation.create(latLng.latitude, latLng.longitude))
                            .build()
                    ).build()
                )
                .setImage(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            favoriteAddress.getIcon()
                        )
                    ).setTint(CarColor.DEFAULT).build()
                ))
                .build()
        )
    }

    /**
     * Runs again on each invalidate, so the list reflects the repository's favorites at that
     * moment, in the repository's order.
     */
    @SuppressLint("MissingPermission")
    override fun onGetTemplate(): Template {
        val listBuilder = ItemList.Builder()
        for (i in helper.favoriteDestinationsRepository.favoriteDestinations) {
            listBuilder.addFavoriteRow(i)
        }

        return PlaceListNavigationTemplate.Builder()
            .setItemList(listBuilder.build())
            .setHeaderAction(Action.BACK)
            .setTitle(carContext.getString(AppResourceIds.favoritesTitle))
            .build()
    }

    /**
     * Returns the geodesic distance in metres between the two points as computed by
     * `Location.distanceBetween`, widened from float.
     */
    fun distanceMeters(startPoint: LatLng, endPoint: LatLng): Double {
        val result = FloatArray(3)
        Location.distanceBetween(
            startPoint.latitude,
            startPoint.longitude,
            endPoint.latitude,
            endPoint.longitude,
            result
        )
        // result[0] holds the distance; the other entries are bearings
        return result[0].toDouble()
    }
}
