/*
 * Starts and stops the app's foreground service on request, and records each start or stop through
 * analytics. startService binds to the injected service intent with auto-create, but only when the
 * service is not already running and the stored update result is not MANDATORY. Once the binder
 * arrives, the private connection callback turns that bind into a foreground start. restartService
 * acts only while the service is running: it sends a "destroy" action, unbinds if a bind is still
 * held, logs the event and stops the service. One connection object is created lazily and reused,
 * and the bound flag records whether an unbind is still owed.
 */
package com.cyrinia.app.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.analytics.AnalyticsListener
import com.cyrinia.app.appupdate.AppUpdateRepository
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import javax.inject.Inject
import timber.log.Timber

class ServiceLauncherImpl @Inject constructor(
    private val analytics: AnalyticsListener,
    private val appUpdateRepository: AppUpdateRepository
) : ServiceHelper {
    /**
     * Filled by injection after construction; as a lateinit it must be set before either start or
     * restart is called, or access throws.
     */
    @Inject
    lateinit var serviceIntent: Intent

    /**
     * Kept after creation so the same instance handed to bindService can later be passed to
     * unbindService.
     */
    lateinit var connection: ServiceConnection

    /**
     * Holds the result of the last bindService call and is cleared after a successful unbind, so
     * unbind is attempted at most once per bind.
     */
    private var bound: Boolean = false

    private fun getOrCreateConnection(context: Context): ServiceConnection {
        // Builds the connection on first use only; later binds reuse it.
        if (!::connection.isInitialized) {
            connection = CyriniaServiceConnection(context, this)
        }
        return connection
    }

    override fun restartService(context: Context, source: String) {
        if (CyriniaService.isServiceRunning) {
            val destroyIntent = CyriniaService.createIntent(context)
            // The "destroy" action reaches the already running service through startService rather
            // than creating a new one.
            destroyIntent.action = "destroy"
            context.applicationContext.startService(destroyIntent)
            // unbindService throws IllegalArgumentException for a connection the system no longer
            // holds, so that case is logged instead of crashing.
            try {
                if (::connection.isInitialized && bound) {
                    context.applicationContext.unbindService(connection)
                    bound = false
                }
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
            analytics.trackEvent(AnalyticsEvent.ForegroundServiceStoppedEvent(source))
            context.applicationContext.stopService(serviceIntent)
        }
    }

    override fun startService(context: Context, source: String) {
        // Both checks must pass: an already running service or a MANDATORY update result skips the
        // bind and the analytics event.
        if (!CyriniaService.isServiceRunning &&
            appUpdateRepository.getUpdateResult() != AppUpdateResponse.Result.MANDATORY
        ) {
            // True only when the system accepted the bind, which later decides whether
            // restartService unbinds.
            bound = context.applicationContext.bindService(
                serviceIntent,
                getOrCreateConnection(context),
                Context.BIND_AUTO_CREATE
            )
            analytics.trackEvent(AnalyticsEvent.ForegroundServiceStartedEvent(source))
        }
    }

    private class CyriniaServiceConnection(
        private val context: Context,
        private val launcher: ServiceLauncherImpl
    ) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Promotes to a foreground start only when the binder is the service's LocalBinder and
            // it hands back a non-null service.
            if (service is CyriniaService.LocalBinder && service.getService() != null) {
                context.startForegroundService(launcher.serviceIntent)
            }
        }

        /**
         * A lost connection does nothing here; bound keeps its value.
         */
        override fun onServiceDisconnected(name: ComponentName?) {}
    }
}
