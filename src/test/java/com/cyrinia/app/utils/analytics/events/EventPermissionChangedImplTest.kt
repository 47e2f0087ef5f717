/*
 * Checks that EventPermissionChangedImpl reports the first check however the permissions stand,
 * and later checks only when they have changed. The tracker records each event's properties and
 * asserts the event name. The remaining interface collaborators are proxies that answer every call
 * with null. The sequence is an initial check, a check with no change (count stays 1), then a
 * check after location permissions are granted (count 2).
 */
package com.cyrinia.app.utils.analytics.events

import alpaca.AlpacaApi
import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.device.AndroidVersionChecker
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.cdp.CdpTracker
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventPermissionChangedImplTest {

    /**
     * Builds a proxy for interface T whose every method returns null.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun firstCheckAlwaysTracksLaterChecksOnlyOnAChange() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val tracked = mutableListOf<Map<String, Any>>()
        val tracker = object : CdpTracker {
            override fun identify(userId: String?, traits: Map<String, Any>?) {}
            override fun track(eventName: String, properties: Map<String, Any>) {
                assertEquals("event_permission_changed", eventName)
                tracked += properties
            }
        }
        // AlpacaApi and AuthSessionStore are null-answering proxies, while the version checker is
        // real.
        val reporter = EventPermissionChangedImpl(app, tracker, AndroidVersionChecker(), nothing<AlpacaApi>(), nothing<AuthSessionStore>())

        reporter.checkInitialStateAndSendEvent()
        // Nothing has changed since the initial check, so no event is expected.
        reporter.checkPermissionsChanged()
        assertEquals(1, tracked.size)
        // Granting fine and background location through the shadow application is the change the
        // next check must report.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        reporter.checkPermissionsChanged()

        assertEquals(2, tracked.size)
    }
}
