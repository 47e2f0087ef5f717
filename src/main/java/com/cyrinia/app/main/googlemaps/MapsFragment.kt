package com.cyrinia.app.main.googlemaps

import app.preferences.PreferenceManager
import com.cyrinia.app.service.ServiceHelper
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The Google Maps variant of the main screen's map, bound in MainContract.Module beside
 * MapLibreFragment, which MainActivity shows. Written from MapsFragment_MembersInjector: its
 * presenter field joins once MapsContract compiles.
 */
class MapsFragment : DaggerFragment() {

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var serviceHelper: ServiceHelper
}
