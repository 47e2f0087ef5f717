/*
 * Robolectric tests of how the real BaseApplication joins its service start paths. Binding is
 * observed through the shadow application's bound service connections, narrowed to those declared
 * inside ServiceLauncherImpl. The main looper is pumped by awaitUntil, which fails the test after
 * 30 seconds. The first test runs the alarm receiver, completes the launcher's bind by hand and
 * then creates CyriniaService. The second test gates the boot receiver on accepted terms. The
 * third runs AppUpdateWorker against a BackendServer and checks that the alarm then binds nothing.
 */
package com.cyrinia.app.service

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.preferences.SharedPreferencesManager
import com.cyrinia.app.app.BaseApplication
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider
import com.cyrinia.app.appupdate.AppUpdateRepositoryImpl
import com.cyrinia.app.appupdate.AppUpdateWorker
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.WarningLifecycleImpl
import com.cyrinia.app.utils.network.BackendHost
import com.google.gson.Gson
import io.reactivex.BackpressureStrategy
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/**
 * The warning service, its launcher, the boot receiver and the app-update worker as the
 * application's graph joins them.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceGraphTest {
    /**
     * This casts the test application to the app's own class, which builds the receivers' and the
     * worker's dependencies.
     */
    private val application = ApplicationProvider.getApplicationContext<BaseApplication>()

    /** Runs the main looper until the condition holds, for work the app hands to other threads. */
    private fun awaitUntil(condition: () -> Boolean) {
        // Unlike a quiet deadline, this fails with "timed out" once 30 seconds have passed.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A fresh provider is given a providers-changed broadcast before its eventProvider is read.
     * The first test calls this twice and expects the same instance from each call.
     */
    private fun bus() = GlobalLocationStateProvider().apply {
        onReceive(application, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
    }.eventProvider

    /** The launcher's bindings of the service (Firebase binds its own service too). */
    private fun launcherBindings() =
        shadowOf(application).boundServiceConnections.filter { it.javaClass.enclosingClass == ServiceLauncherImpl::class.java }

    /**
     * A new repository is built over the default preferences on each call, so every poll in
     * awaitUntil reads the stored result again.
     */
    private fun updates() = AppUpdateRepositoryImpl(
        SharedPreferencesManager(PreferenceManager.getDefaultSharedPreferences(application), Gson())
    )

    @Test
    fun theServiceStartedThroughTheHelperRunsItsTrackers() {
        // Subscribing before the service exists means events from its trackers are buffered and
        // cannot be missed.
        val network = bus().observeEvents(WarningEvent.NetworkConnectionStateChanged::class, BackpressureStrategy.BUFFER).test()
        // buildService makes the controller without running onCreate, so onBind below runs on a
        // service that has not been created yet.
        val controller = Robolectric.buildService(CyriniaService::class.java)

        // The daily alarm asks the application's launcher, which binds and then starts in the foreground.
        ForegroundServiceAlarmService().onReceive(application, Intent())
        // single() fails unless exactly one launcher connection exists. Passing it the service's
        // binder is what lets the launcher go on and start the service.
        launcherBindings().single().onServiceConnected(
            ComponentName(application, CyriniaService::class.java), controller.get().onBind(Intent())
        )
        assertEquals(CyriniaService::class.java.name, shadowOf(application).nextStartedService.component?.className)

        // onCreate runs only now, after the launcher's start has been recorded.
        val service = controller.create().get()
        try {
            assertTrue(service.controller is WarningLifecycleImpl)
            assertSame(bus(), service.eventProvider)
            // The service must have gone to the foreground with notification id 1.
            assertEquals(1, shadowOf(service).lastForegroundNotificationId)
            // The network tracker, started after all but two of the others, reports the connection.
            awaitUntil { network.valueCount() > 0 }
        } finally {
            // The app's own stop: the "destroy" action stops the trackers before the service goes.
            controller.withIntent(Intent().setAction("destroy")).startCommand(0, 2).destroy()
        }
    }

    @Test
    fun theBootReceiverStartsTheServiceOnlyWhenTermsAreAccepted() {
        // In a fresh application the terms are not accepted, so the receiver must not bind at all,
        // and this is checked at once.
        val receiver = BootCompletedBroadcastReceiver()
        receiver.onReceive(application, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(launcherBindings().isEmpty())

        // Terms are accepted through the first receiver's repository, and a new receiver instance
        // is used afterwards. The bind happens off the calling thread, so it is awaited.
        receiver.termsRepository.setTermsAccepted(true)
        BootCompletedBroadcastReceiver().onReceive(application, Intent(Intent.ACTION_BOOT_COMPLETED))
        awaitUntil { launcherBindings().size == 1 }
    }

    @Test
    fun theUpdateWorkerStoresAMandatoryUpdateAndTheServiceStaysStopped() {
        val server = BackendServer.start(0, PrintStream(java.io.ByteArrayOutputStream(), true))
        System.setProperty(BackendHost.PROPERTY, server.url())
        try {
            // The test expects these two versions from the backend to make the worker's check come
            // back MANDATORY.
            server.appVersions("9.0.0", "9.0.0")
            // The active network is given a Wi-Fi transport before the worker runs.
            val connectivity = application.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            // The application's own worker factory builds AppUpdateWorker with the app's
            // dependencies, and SynchronousExecutor runs the work on the calling thread.
            WorkManagerTestInitHelper.initializeTestWorkManager(
                application,
                Configuration.Builder().setWorkerFactory(application.workManagerConfiguration.workerFactory)
                    .setExecutor(SynchronousExecutor()).build()
            )

            // result.get() waits only for the enqueue operation, so the stored result and the
            // notification are still polled below.
            WorkManager.getInstance(application).enqueue(OneTimeWorkRequestBuilder<AppUpdateWorker>().build()).result.get()

            awaitUntil { updates().getUpdateResult() == AppUpdateResponse.Result.MANDATORY }
            awaitUntil { application.getSystemService(NotificationManager::class.java).activeNotifications.isNotEmpty() }
            // The alarm fires again after the mandatory update is stored. It must neither bind the
            // launcher nor leave the service marked as running.
            ForegroundServiceAlarmService().onReceive(application, Intent())
            assertTrue(launcherBindings().isEmpty())
            assertFalse(CyriniaService.isServiceRunning)
        } finally {
            System.clearProperty(BackendHost.PROPERTY)
            server.stop()
        }
    }
}
