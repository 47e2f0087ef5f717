/*
 * Checks how the Bluetooth tracker turns bursts of disconnect notifications into ButtonClicked
 * events. RxJava's computation scheduler is swapped for a virtual clock. The tracker is then built
 * on the shared event provider, with proxies for most collaborators. Each burst is spaced out on
 * that clock, and the double-click flags published on the provider are compared at the end.
 */
package com.cyrinia.app.service.warnings.trackers

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import battery.BatteryRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier
import firmware.FirmwareUpdater
import io.reactivex.BackpressureStrategy
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BluetoothTrackerTest {
    /**
     * Builds a JDK dynamic proxy for interface T. Each method returns false, 0 or 0L for those
     * primitive return types and null for any other type. Proxy.newProxyInstance accepts only
     * interfaces, so the concrete classes below are constructed directly.
     */
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when (m.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; java.lang.Long.TYPE -> 0L; else -> null }
        } as T

    /**
     * The computation scheduler handler is global RxJava state. Resetting it after each test keeps
     * the virtual clock from reaching other tests.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun clicksEndingInAPauseOfOneAndAHalfSecondsCountAsOneFourAsADoubleMoreAreDropped() {
        val time = TestScheduler()
        // The handler is installed before the tracker exists. Any timer it schedules on the
        // computation scheduler then moves only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val events = EventProviderImpl()
        // The subscription is made before the tracker starts, because plain events reach only
        // subscribers already listening. Each event is reduced to its isDoubleClick flag.
        val clicks = events.observeEvents(WarningEvent.ButtonClicked::class, BackpressureStrategy.LATEST)
            .map { it.isDoubleClick }.test()
        // FirmwareUpdater, BatteryRepository and SoundLevelModifier are real classes, and every
        // other argument is a proxy. The same provider is passed in, so clicks the tracker raises
        // reach the subscription above.
        val tracker = BluetoothTracker(ApplicationProvider.getApplicationContext<Context>(), Handler(Looper.getMainLooper()),
            events, stub(), stub(), FirmwareUpdater(ApplicationProvider.getApplicationContext(), events, stub(), stub()), stub(), stub(), BatteryRepository(), stub(), stub(), stub(), stub(),
            stub(), stub(), stub(), stub(), stub(), stub(), stub(), stub(), SoundLevelModifier(stub(), stub(), stub()), stub(),
            stub(), stub(), stub(), stub())
        tracker.start()

        fun burst(count: Int) {
            // Disconnects within a burst are 1400 ms apart, which is under the 1.5 s pause. The
            // extra 200 ms makes the gap after the last one 1400 + 200 = 1600 ms, which is past
            // 1.5 s and closes the burst.
            repeat(count) { tracker.onDisconnected(CyriniaConnection.NULL_HOLDER.nullConnection); time.advanceTimeBy(1400, TimeUnit.MILLISECONDS) }
            time.advanceTimeBy(200, TimeUnit.MILLISECONDS)
        }
        burst(1)
        burst(4)
        burst(5)
        burst(3)
        // Four bursts yield only three values, so one burst publishes nothing. The first two
        // values come from the 1-click burst (false) and the 4-click burst (true).
        assertEquals(listOf(false, true, false), clicks.values())
    }
}
