/*
 * Checks the two ways openUrl leaves an activity, using Robolectric's record of started
 * activities. When no browser resolves, it opens an in-app web screen with the address as an
 * extra. Otherwise it sends a view intent with the address as its data.
 */
package com.cyrinia.app.utils.view

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenUrlTest {

    @Test
    fun withoutABrowserTheAddressOpensInTheWebScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, as a device would. The test then expects WebActivity to be started
        // instead.
        shadowOf(activity.application).checkActivities(true)

        activity.openUrl("https://terms.example/page")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
        assertEquals("https://terms.example/page", started.getStringExtra("extra.uri_string"))
    }

    @Test
    fun aBrowserGetsTheAddressAsACustomTab() {
        // Without that check, every intent counts as started, so the view intent itself is the one
        // recorded.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        activity.openUrl("https://terms.example/page")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://terms.example/page", started.dataString)
    }
}
