/*
 * Tests a permission controller against a fake requester and a callback that records each event,
 * and tests a service-based permission handler against the permissions Robolectric grants.
 * Permissions go in as comma-joined names with a request code. Answers come back through
 * onRequestPermissionsResult with that same code. The callback turns every event into a string, so
 * one assertion checks the whole sequence and its order.
 */
package com.cyrinia.app.utils.permission

import android.Manifest
import android.app.Service
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionControllerImplTest {

    /**
     * A single flag answers both isDenied and hasPermission for every name, so a test flips all
     * permissions at once. requested keeps each batch passed to requestPermissions, in call order.
     */
    private class Requester(var granted: Boolean, var rationale: Boolean) : PermissionRequester {
        val requested = mutableListOf<List<String>>()
        override fun isDenied(permission: String) = !granted
        override fun shouldShowRationale(permission: String) = rationale
        override fun requestPermissions(strings: Array<String>, requestCode: Int) { requested += strings.toList() }
        override fun hasPermission(permission: String) = granted
    }

    private class Callback : PermissionController.PermissionCallback {
        val events = mutableListOf<String>()
        override fun onPermissionGranted(permission: String) { events += "granted $permission" }
        override fun onPermissionDenied(permission: String?) { events += "denied $permission" }
        override fun onRationaleRequest(permission: String) { events += "rationale $permission" }
        /**
         * The granted flag, the never-ask-again flag and the request code go into one string, so a
         * test compares the whole finish in one assertion.
         */
        override fun onFinished(granted: Boolean, showNeverAskAgain: Boolean, requestCode: Int) {
            events += "finished $granted $showNeverAskAgain $requestCode"
        }
    }

    @Test
    fun resultsReachTheCallbackOfTheRequestCode() {
        val requester = Requester(granted = false, rationale = false)
        val controller: PermissionController = PermissionControllerImpl().apply { attach(requester) }
        val callback = Callback()

        // The comma-joined "A,B" reaches the requester split into two names sent as one batch.
        controller.requestPermissions("A,B", 3, callback)
        assertEquals(listOf(listOf("A", "B")), requester.requested)

        // Code 3 gets one grant and one denial. The callback hears A granted, then a rationale
        // request for B, then finished with granted false.
        controller.onRequestPermissionsResult(3, arrayOf("A", "B"),
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        assertEquals(listOf("granted A", "rationale B", "finished false false 3"), callback.events)

        // Once answered, the code has no listener left; a granted permission is not requested again.
        callback.events.clear()
        controller.onRequestPermissionsResult(3, arrayOf("A"), intArrayOf(PackageManager.PERMISSION_DENIED))
        requester.granted = true
        controller.requestPermissions("A", 4, callback)
        assertEquals(listOf("granted A"), callback.events)
        // The size is still one: only the A,B batch from the first request was ever sent.
        assertEquals(1, requester.requested.size)
    }

    @Test
    fun handlersCheckEachOfCommaJoinedPermissions() {
        // The two names are joined with a comma, the same form requestPermissions takes, so the
        // handler has to check each of them.
        val both = "${Manifest.permission.BLUETOOTH_SCAN},${Manifest.permission.BLUETOOTH_CONNECT}"
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.setupService(NoOpService::class.java)
        val handler = ServicePermissionHandler(service)
        // Grants go to the application's shadow. With only one of the two granted, hasPermission
        // is false, so the handler needs every name in the list.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        assertFalse(handler.hasPermission(both))
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        assertTrue(handler.hasPermission(both))
    }

    /**
     * A service that does nothing, so the handler has a real Service to be built on. onBind
     * returns null, so nothing can bind to it.
     */
    class NoOpService : Service() {
        override fun onBind(intent: android.content.Intent?) = null
    }
}
