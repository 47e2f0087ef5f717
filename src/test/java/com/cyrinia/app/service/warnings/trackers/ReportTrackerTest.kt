/*
 * Tests how ReportTracker reacts to button clicks arriving through the event provider. The tracker
 * runs on a clock that reads the mutable now field and a location service that always answers one
 * fix. Its proxies can be given answers per method name. Each event is registered and the main
 * looper is then idled, so work posted to the main thread runs before time moves. One test counts
 * which PinTracker method a click calls, and the other captures the PinRequests sent while pins v3
 * is on.
 */
package com.cyrinia.app.service.warnings.trackers

import android.app.Notification
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import app.pins.PinRequest
import clock.Clock
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.WarnResult
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.pins.PinTracker
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import com.cyrinia.app.utils.location.LocationService
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.lang.reflect.Proxy
import localpins.LocalPinsHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportTrackerTest {
    /**
     * Answers are looked up by method name. A function value is called with the argument array
     * (empty for calls without arguments), and any other non-null value is returned as it is.
     * Without an answer, the return type picks the default: false, 0, 0L, a new Notification, the
     * null holder's connection, an empty String, or null.
     */
    private inline fun <reified T> stub(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, it ->
            val answer = answers.toMap()[m.name]
            if (answer is Function1<*, *>) (answer as (Array<Any?>) -> Any?)(it ?: emptyArray()) else answer ?: when (m.returnType) {
                java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; java.lang.Long.TYPE -> 0L
                Notification::class.java -> Notification()
                CyriniaConnection::class.java -> CyriniaConnection.NULL_HOLDER.nullConnection
                String::class.java -> ""
                else -> null
            }
        } as T

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Time in milliseconds, returned by both Clock methods. Tests move it forward between events.
     */
    private var now = 1_000_000L
    private val events = EventProviderImpl()
    /**
     * requestLocation answers Maybe.just(fix), so every location request gets this same Location.
     */
    private val fix = Location("gps").apply { accuracy = 5f; latitude = 59.3; longitude = 18.0 }

    /**
     * The handler answers go to one positional proxy, and pinsV3 sets what isPinsV3Enabled
     * returns. All other positions get default proxies or real objects.
     */
    private fun start(pins: PinTracker, pinsV3: Boolean, vararg handler: Pair<String, Any?>) =
        ReportTracker(events, stub("requestLocation" to Maybe.just(fix)),
            object : Clock { override fun systemMillis() = now; override fun utcMillis() = now }, pins,
            stub<CyriniaDeviceStateProvider>(), stub(), stub(), stub(), stub(), NotificationManagerCompat.from(context),
            stub(), context, stub(), stub(), stub(), stub(), stub("isStoriesOnboarded" to true), stub(*handler),
            stub("isPinsV3Enabled" to pinsV3), stub(), stub(), stub(), stub(), stub(), stub(), LocalPinsHandler(), stub(),
            stub()).start()

    /**
     * Idling the main looper after each event runs whatever the tracker posted to the main thread
     * before the test changes now.
     */
    private fun send(event: WarningEvent) { events.register(event); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun clickWithNothingPendingReportsACameraOnceWithinTheCooldown() {
        val reported = mutableListOf<Int>()
        // Calls are tagged 1 for fetchNearestPin and 6 for fetchPinAt. Both return an error
        // Single.
        start(object : PinTracker {
            override fun fetchNearestPin(latitude: Double, longitude: Double, speed: Float, direction: Float, fetchAddress: (String?, String?) -> Unit): Single<Pin> { reported += 1; return Single.error(IllegalStateException()) }
            override fun updatePinPosition(pin: Pin, latitude: Double, longitude: Double, speed: Float, direction: Float) = Completable.complete()
            override fun fetchPinAt(latitude: Double, longitude: Double, speed: Float, direction: Float, fetchAddress: (String?, String?) -> Unit): Single<Pin> { reported += 6; return Single.error(IllegalStateException()) }
        }, false)

        send(WarningEvent.ButtonClicked(false))
        now += 60_000
        send(WarningEvent.ButtonClicked(false))
        now += 61_000
        send(WarningEvent.ButtonClicked(true))
        // Clicks come at 0 s, 60 s and 121 s, the last one a double click. They record two
        // fetchNearestPin calls and no fetchPinAt call, even for the double click.
        assertEquals(listOf(1, 1), reported)
    }

    @Test
    fun clickDuringAV3WarningConfirmsThatPinAndConfirmsWaitAQuarterOfTheCooldown() {
        val requests = mutableListOf<PinRequest>()
        // reportPin records its first argument and returns an error Single. Each request is
        // therefore captured whatever the tracker does after the error.
        start(stub(), true, "reportPin" to { args: Array<Any?> -> requests += args[0] as PinRequest; Single.error<PinV3>(IllegalStateException()) })
        fun warnAndClick(pinId: String) {
            // Each click comes right after a v3 pin with the given id is warned at the fix, so the
            // click falls during that warning.
            send(WarningEvent.ReleasableWarningEvent(PinV3.empty(pinId, fix, 1, 0), WarnResult.CodeResult(0)))
            send(WarningEvent.ButtonClicked(false))
        }

        warnAndClick("p1")
        now += 20_000
        warnAndClick("p2")
        now += 11_000
        warnAndClick("p3")
        // Clicks come at 0 s, 20 s and 31 s. p1 is sent, p2 at 20 s is held back, and p3 at 31 s
        // is sent, so a confirm waits more than 20 s and at most 31 s. Each request carries type
        // "1".
        assertEquals(listOf("p1" to "1", "p3" to "1"), requests.map { it.pinId to it.type })
    }
}
