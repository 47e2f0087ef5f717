package com.cyrinia.app.main

/** Requests a single location fix and geocodes it to update the stored country code. */
internal class ConnectedLocationRequest(private val presenter: MainPresenter) {

    fun run() {
        val handler = GeocodeLocationCallback(presenter)
        // Every location emitted here is geocoded and may overwrite the stored country code.
        presenter.locationManager
                .requestLocation(1)
                .subscribe(handler::invoke)
    }
}
