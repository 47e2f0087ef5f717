/*
 * Runs the application the manifest declares and checks what its startup wires up: notification
 * channels, the speed camera database, a battery-low receiver, injected members and the
 * WorkManager worker factory. Other tests show that receivers created outside the graph get one
 * shared event bus, and that the daily alarm reads the stored update result before binding the
 * service launcher. They also show that an activity gets its dependencies from the graph and is
 * reported in the foreground.
 */
package com.cyrinia.app.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.preference.PreferenceManager
import app.preferences.SharedPreferencesManager
import com.cyrinia.app.appupdate.AppUpdateRepositoryImpl
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.service.ServiceLauncherImpl
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService
import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.BackpressureStrategy
import com.cyrinia.app.utils.view.WebActivity
import com.google.gson.Gson
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {

    @Test
    fun startsFromTheManifestThroughItsGraph() {
        val application = ApplicationProvider.getApplicationContext<Context>()

        // The cast on the next line relies on ApplicationProvider returning the manifest's class.
        assertEquals(BaseApplication::class.java, application.javaClass)
        application as BaseApplication
        val channels = application.getSystemService(NotificationManager::class.java)
            .notificationChannels.map { it.id }
        // containsAll allows channels beyond these four.
        assertTrue(channels.containsAll(listOf("app_update", "customer_io_push", "default", "dfu")))
        // Opening the file read-only at the path AppModule names shows that startup created it,
        // and the query needs the SpeedCamera table to exist.
        val cameras = SQLiteDatabase.openDatabase(
            application.getDatabasePath(AppModule.DATABASE_NAME).path, null, SQLiteDatabase.OPEN_READONLY
        )
        cameras.rawQuery("SELECT count(*) FROM SpeedCamera", null).use { assertTrue(it.moveToFirst()) }
        cameras.close()
        assertTrue(shadowOf(application).registeredReceivers.any { it.intentFilter.hasAction(Intent.ACTION_BATTERY_LOW) })
        assertNotNull(application.authManager)
        assertNotNull(application.eventTracking)
        assertNotNull(application.workManagerConfiguration.workerFactory)
    }

    @Test
    fun receiversGetTheOneEventBusOfTheGraph() {
        val application = ApplicationProvider.getApplicationContext<Context>()
        // Both receivers are built with the no-argument constructor, and eventProvider is read
        // only after onReceive has run on each.
        val first = GlobalLocationStateProvider()
        val second = GlobalLocationStateProvider()

        first.onReceive(application, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        second.onReceive(application, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))

        // The same instance shows the bus is one shared object across receivers, not one per
        // receiver.
        assertSame(first.eventProvider, second.eventProvider)
    }

    @Test
    fun theDailyAlarmStartsTheServiceUnlessAnUpdateIsMandatory() {
        val application = ApplicationProvider.getApplicationContext<BaseApplication>()
        // Writes to the same default preferences that the alarm receiver is expected to read the
        // update result from.
        val updates = AppUpdateRepositoryImpl(
            SharedPreferencesManager(PreferenceManager.getDefaultSharedPreferences(application), Gson())
        )

        // Firebase binds its own service too: only the launcher's bindings count.
        val launcherBindings = { shadowOf(application).boundServiceConnections.count { it.javaClass.enclosingClass == ServiceLauncherImpl::class.java } }
        // With MANDATORY stored, the receiver must not bind the launcher's service connection.
        updates.setUpdateResult(AppUpdateResponse.Result.MANDATORY)
        ForegroundServiceAlarmService().onReceive(application, Intent())
        assertEquals(0, launcherBindings())

        // The count is cumulative, so 1 here also confirms that the mandatory run added no
        // binding.
        updates.setUpdateResult(AppUpdateResponse.Result.UPDATED)
        ForegroundServiceAlarmService().onReceive(application, Intent())
        assertEquals(1, launcherBindings())
    }

    @Test
    fun theWebScreenIsInjectedThroughTheGraph() {
        val application = ApplicationProvider.getApplicationContext<BaseApplication>()
        // The bus is reached through a receiver's eventProvider after onReceive has run.
        val bus = GlobalLocationStateProvider().apply {
            onReceive(application, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        }.eventProvider
        // test() subscribes before the activity starts, so its focus change is recorded; BUFFER
        // keeps every event.
        val focus = bus.observeEvents(WarningEvent.AppFocusChanged::class, BackpressureStrategy.BUFFER).test()

        // about:blank keeps the web view from loading any remote page.
        val activity = Robolectric.buildActivity(WebActivity::class.java, WebActivity.createIntent(application, "about:blank"))
            .setup().get()

        // The activity must still be open after setup has run with the graph's dependencies.
        assertFalse(activity.isFinishing)
        // The lifecycle initializer the application ran follows the screens into the foreground.
        assertTrue(focus.values().last().isInForeground)
    }
}
