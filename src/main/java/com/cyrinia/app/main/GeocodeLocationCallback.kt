/*
 * Reverse-geocodes each location fix delivered by ConnectedLocationRequest and hands the addresses
 * to CountryCodeUpdater through the presenter's onView.
 */
package com.cyrinia.app.main

import android.location.Geocoder
import android.location.Location
import java.util.Locale

internal class GeocodeLocationCallback(private val presenter: MainPresenter) : (Location) -> Unit {
    override fun invoke(location: Location) {
        try {
            // Asks for at most one address, since only the first is read.
            val addresses = Geocoder(presenter.context, Locale.getDefault())
                    .getFromLocation(location.latitude, location.longitude, 1)
            presenter.onView(CountryCodeUpdater(addresses, presenter))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
