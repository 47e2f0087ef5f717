/*
 * Resolves a parking area from coordinates passed in the launching intent, starts parking there
 * through a second service, and opens the returned link in another app, while showing over the
 * lock screen. onCreate either shows the locating state and calls getParkingArea, or goes straight
 * to the no-area screen. getParkingArea hands the first area it gets to startParking. Both network
 * steps run on IO coroutines, and all view changes are switched back to the main thread. Any
 * failure that reaches a generic catch ends on the no-area screen, whose button opens an external
 * link and closes the activity.
 */
package com.cyrinia.app.service.notification.parking

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.cyrinia.app.R
import com.cyrinia.app.ViewIds
import com.cyrinia.app.parking.repository.AuthException
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import app.analytics.AnalyticsListener
import app.preferences.PreferenceManager
import dagger.android.support.DaggerAppCompatActivity
import easyparkmodel.StartParkingRequest
import easyparkservice.Easypark2Service
import easyparkservice.Easypark3Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

/**
 * Activity that looks up the EasyPark parking area and opens the EasyPark link for parking start.
 */
class ParkingAreaSearchActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var preferenceManager: PreferenceManager
    @Inject
    lateinit var analytics: AnalyticsListener
    @Inject
    lateinit var easypark2Service: Easypark2Service
    @Inject
    lateinit var easypark3Service: Easypark3Service

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On API 27 and later the activity-level calls replace the deprecated window flags. Older
        // releases also get keep-screen-on and keyguard dismissal through the flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_parking_area_search)

        // Both coordinate extras must be present, otherwise the search is never attempted and the
        // error screen is shown at once.
        if (intent.hasExtra(
                "ParkingAreaSearchActivity::latitude"
            ) && intent.hasExtra("ParkingAreaSearchActivity::longitude")
        ) {

            val latitude = intent.getDoubleExtra("ParkingAreaSearchActivity::latitude", 0.0)
            val longitude = intent.getDoubleExtra("ParkingAreaSearchActivity::longitude", 0.0)

            // The locating texts are set before the request starts, so they are what the user sees
            // until a result or a failure replaces them.
            showLocatingState()
            getParkingArea(latitude, longitude)
        } else {
            showNoParkingAreas()

        }
    }

    private fun getParkingArea(latitude: Double, longitude: Double) {
        // The coroutine runs in a new scope that is not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                val areaResponse = easypark2Service.getParkingAreas(
                    longitude = longitude.toString(),
                    latitude = latitude.toString(),
                )
                Timber.d("qqq ep res: $areaResponse")

                // The area response is tracked before its success is checked, so failed lookups
                // are recorded with their HTTP code too.
                trackAreaEvent(
                    code = areaResponse.code(),
                    message = areaResponse.message(),
                    lat = latitude.toString(),
                    lon = longitude.toString(),
                )

                val areaDtos = areaResponse.body()
                // Only the first returned area is used. An empty list makes areaDtos[0] throw, and
                // the catch below then shows the no-area screen.
                if (areaResponse.isSuccessful && areaDtos != null) {
                    startParking(
                        areaNumber = areaDtos[0].areaNumber,
                        countryCode = areaDtos[0].countryCode
                    )
                } else {

                    // View updates must run on the main thread, so the coroutine switches off IO
                    // before touching the layout.
                    withContext(Dispatchers.Main) {
                        showNoParkingAreas()
                    }
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()

                Timber.e(
                    throwable,
                    "Easypark: Get parking area fail"
                )

                withContext(Dispatchers.Main) {
                    showNoParkingAreas()
                }
            }
        }
    }

    private fun startParking(areaNumber: String, countryCode: String) {
        // The plates are read from preferences on the calling thread, before the coroutine starts.
        val numberPlates = preferenceManager.getString("plate_numbers")

        CoroutineScope(Dispatchers.IO).launch {
            try {

                if (numberPlates.isNullOrEmpty()) {
                    Timber.w(
                        "Easypark: Start parking, numberPlates or countryCode not found"
                    )
                    return@launch
                }

                Timber.d("qqq track $numberPlates, $areaNumber, $countryCode")
                // The area number and country come from the lookup above, and the deep link is
                // sent along in the request body.
                val startResponse = easypark3Service.startParking(
                    startParkingRequest = StartParkingRequest(
                        numberPlates = numberPlates,
                        paCountry = countryCode,
                        paNumber = areaNumber,
                        deepLink = "app://open.carapp.example"
                    )
                )

                // The start response is tracked whether or not it succeeded, together with the
                // plates and area it was sent for.
                trackStartParkingEvent(
                    code = startResponse.code(),
                    message = startResponse.message(),
                    plates = numberPlates,
                    areaNumber = areaNumber,
                    countryCode = countryCode,
                )

                Timber.d("qqq ep startPark: ${startResponse.body()}, ${startResponse.raw().body}")

                withContext(Dispatchers.Main) {
                    // On success the returned URL is opened with ACTION_VIEW and the activity
                    // finishes, handing the user over to the app that handles the link.
                    if (startResponse.isSuccessful) {
                        val url = startResponse.body()?.url
                        if (url != null) {
                            val startParking = Intent(Intent.ACTION_VIEW)
                            startParking.data = Uri.parse(url)
                            startActivity(startParking)
                            finish()
                        }

                    } else {

                        showNoParkingAreas()

                        Timber.e(
                            Throwable(
                                "Easypark: Start parking fail with: " +
                                        "${startResponse.code()}, " +
                                        "${startResponse.errorBody()}"
                            )
                        )
                    }

                }
            } catch (throwable: AuthException) {
                throwable.printStackTrace()

                Timber.e(
                    throwable,
                    "Easypark: Start parking fail"
                )
            } catch (throwable: Exception) {
                Timber.e(
                    throwable,
                    "Easypark: Start parking fail"
                )

                withContext(Dispatchers.Main) {
                    showNoParkingAreas()
                }
            }
        }
    }

    /**
     * Shared by every failure path. It hides the headline view, puts the no-area message into the
     * text view, and turns the button into the link opener.
     */
    private fun showNoParkingAreas() {

        val headline = findViewById<TextView>(ViewIds.parkingAreaSearchHeadline)
        val headlineText = findViewById<TextView>(ViewIds.parkingAreaSearchText)
        val button = findViewById<Button>(ViewIds.parkingAreaSearchButton)

        headline.visibility = View.INVISIBLE

        headlineText.text = getString(R.string.parking_error_no_parking_areas_app_screen_headline)

        button.visibility = View.VISIBLE
        button.setOnClickListener(this::openInviteLink)
    }

    /**
     * Called from the button on the no-area screen. It closes this activity right after handing
     * the link to the system.
     */
    private fun openInviteLink(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://invite.easypark.net/scX2pOqfcZ")
        startActivity(intent)
        finish()
    }

    private fun showLocatingState() {
        val header = findViewById<TextView>(ViewIds.parkingAreaSearchHeadline)
        val headerText = findViewById<TextView>(ViewIds.parkingAreaSearchText)
        val button = findViewById<Button>(ViewIds.parkingAreaSearchButton)

        header.text = getString(R.string.parking_locate_parking_area_headline)
        headerText.text = getString(R.string.parking_locate_parking_area)
        // GONE rather than INVISIBLE, so the hidden button takes no space while the search is
        // running.
        button.visibility = View.GONE
    }

    /**
     * Wraps the area lookup result in an analytics event. Coordinates arrive already converted to
     * strings.
     */
    private fun trackAreaEvent(
        code: Int,
        message: String,
        lat: String,
        lon: String,
    ) {
        analytics.trackEvent(
            AnalyticsEvent.AreaResponse(
                code = code,
                message = message,
                lat = lat,
                lon = lon
            )
        )
    }

    /**
     * Reports the start-parking result, including the plates, area number and country code that
     * were sent.
     */
    private fun trackStartParkingEvent(
        code: Int,
        message: String,
        plates: String,
        areaNumber: String,
        countryCode: String,
    ) {
        analytics.trackEvent(
            AnalyticsEvent.StartParkingResponse(
                code = code,
                message = message,
                plates = plates,
                areaNumber = areaNumber,
                countryCode = countryCode,
            )
        )
    }

    companion object
}
