/*
 * Builds LocationManagerImpl with real collaborators and a trampoline scheduler, feeds two GPS
 * fixes through the shadow LocationManager, and checks the speed given to the second fix, which
 * carries none. The test observer is subscribed before the fixes arrive. Idling the main looper
 * delivers them.
 */
package com.cyrinia.app.utils.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.preferences.SharedPreferencesManager
import app.tracking.LocationCollectorImpl
import app.warnings.preventive.PreventiveWarningsSettingsImpl
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl
import com.cyrinia.app.service.warnings.trackers.EventProviderImpl
import com.cyrinia.app.utils.analytics.events.EventDriveReportImpl
import com.cyrinia.cdp.CdpClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LocationManagerImplTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aFixWithoutSpeedGetsTheSpeedFromTheDistanceAndTimeSinceTheLastFix() {
        // Fine location is granted before the service starts listening.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val prefs = SharedPreferencesManager(context.getSharedPreferences("loc", Context.MODE_PRIVATE), Gson())
        val bus = EventProviderImpl()
        val inForeground = object : ForegroundStateProvider { override val isForeground = true }
        val state = CyriniaDeviceStateProviderInitializer(bus).also { it.initialize(context) }
        val service = LocationManagerImpl(
            LocationServices.getFusedLocationProviderClient(context), Schedulers.trampoline(), bus, prefs, inForeground,
            NavigationSettingsRepositoryImpl(prefs), LocationCollectorImpl(), EventDriveReportImpl(CdpClient(), inForeground, context),
            PreventiveWarningsSettingsImpl(prefs), state
        )
        // Subscribing before the fixes are simulated lets the observer record both of them.
        val fixes = service.observeLocation().test()
        val start = Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.67; longitude = 12.5; time = 1_000_000; elapsedRealtimeNanos = 1_000_000_000_000 }
        // Both clocks put the fixes 6 s apart (1,006,000 − 1,000,000 ms, and the same in
        // elapsed-realtime nanoseconds), so the expected 20 m/s stands for 120 m covered between
        // them.
        val later = Location(start.offsetLocation(0f, 120)).apply {
            provider = LocationManager.GPS_PROVIDER; time = 1_006_000; elapsedRealtimeNanos = 1_006_000_000_000
        }

        val manager = shadowOf(context.getSystemService(LocationManager::class.java))
        manager.simulateLocation(start)
        manager.simulateLocation(later)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, fixes.values().size)
        // A tolerance of 0.5 m/s covers rounding in the distance.
        assertEquals(20f, fixes.values()[1].speed, 0.5f)
    }
}
