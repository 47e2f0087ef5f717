/*
 * Runs one car session. It turns geo intents into either a pending search text or a target
 * location, and picks the first screen from the location permission. Pending values go to
 * MapsScreen when it is built; later intents go straight to the existing screen and are then
 * cleared.
 */
package com.cyrinia.app.android_auto

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.os.Build
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.Session
import com.cyrinia.app.android_auto.screens.LocationPermissionScreen
import com.cyrinia.app.android_auto.screens.MapsScreen
import timber.log.Timber

class AndroidAutoSession(
    private val dependencies: AndroidAutoDependencies
) : Session() {
    lateinit var mapsScreen: MapsScreen
    /**
     * Both hold what a launching intent asked for until MapsScreen exists; onCreateScreen passes
     * them to its constructor.
     */
    private var pendingQuery: String? = null
    private var lastLocation: Location? = null

    private fun checkLocationPermission(): Boolean {
        val permissionFineLocationIds = carContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)

        // True when fine location is granted, or on Android 10 and later when background location
        // is granted.
        return permissionFineLocationIds != PackageManager.PERMISSION_DENIED ||
            // for android 10
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && carContext.checkSelfPermission(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
    }

    private fun handleGeoIntent(intent: Intent, sendQuery: Boolean) {
        val uri = intent.data
        if (uri != null) {
            try {
                if (uri.scheme == "geo") {
                    val str = uri.query
                    // For geo:52.52,13.40 the query is empty, so the scheme-specific part splits
                    // into latitude 52.52 and longitude 13.40. A query of q=coffee+shop becomes
                    // the search text coffee shop.
                    if (str.isNullOrBlank()) {
                        val coordinatesStr = uri.schemeSpecificPart.split(",")
                        lastLocation = Location("").apply {
                            this.latitude = coordinatesStr[0].toDouble()
                            this.longitude = coordinatesStr[1].toDouble()
                        }
                        if (sendQuery) {
                            mapsScreen.navigateFromLocation(lastLocation)
                            lastLocation = null
                        }
                    } else {
                        pendingQuery = str.replace("q=", "").replace("+", " ")
                        if (sendQuery) {
                            mapsScreen.openSearchScreen(pendingQuery)
                            pendingQuery = null
                        }
                    }
                }
            } catch (e: Exception) {
                // Also catches a missing comma, a non-numeric coordinate, and reading mapsScreen
                // before it is built. In that last case the value set above stays pending for the
                // MapsScreen built once permission is granted.
                Timber.d("qqq e " + e.message)
            }
        }
    }

    override fun onCarConfigurationChanged(newConfiguration: Configuration) {
        // Guarded because no maps screen exists while the permission screen is showing.
        if (::mapsScreen.isInitialized) {
            mapsScreen.stopPreview()
        }
    }

    override fun onCreateScreen(intent: Intent): Screen {
        handleGeoIntent(intent, false)
        return if (checkLocationPermission()) {
            mapsScreen = MapsScreen(carContext, dependencies, pendingQuery, lastLocation)
            mapsScreen
        } else {
            val screenManager = carContext.getCarService<ScreenManager>(ScreenManager::class.java)
            LocationPermissionScreen(
                carContext,
                object : LocationPermissionScreen.PermissionCallback {
                    override fun onPermissionGranted() {
                        // Built with the query or location taken from the launching intent.
                        mapsScreen = MapsScreen(carContext, dependencies, pendingQuery, lastLocation)
                        // Clears the stack down to its root, the permission screen, before putting
                        // the maps screen on top.
                        screenManager.popToRoot()
                        screenManager.push(mapsScreen)
                    }
                }
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        handleGeoIntent(intent, true)
        super.onNewIntent(intent)
    }

    fun release() {
        if (::mapsScreen.isInitialized) {
            mapsScreen.stopAutoDrive()
        }
    }
}
