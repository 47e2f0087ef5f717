package com.cyrinia.app

import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.appanalytics_android.app_analytics.AppLogger
import com.cyrinia.appanalytics_android.app_logger.models.LogCategory
import com.cyrinia.cdp.CdpClient
import dagger.android.support.DaggerApplication
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber
import javax.inject.Inject

abstract class AbstractTypeApplication : DaggerApplication() {

    @Inject
    lateinit var authManager: AuthSessionStore

    @Inject
    lateinit var eventTracking: CdpClient

    private val errorHandler: (Throwable) -> Unit = {
    }

    private fun invokeHandler(handler: (Throwable) -> Unit, throwable: Throwable) {
        handler(throwable)
    }

    override fun onCreate() {
        // Firebase starts from its configuration in the resources. Where the host has already run
        // FirebaseInitProvider this returns that app; Robolectric runs no provider before onCreate.
        FirebaseApp.initializeApp(this)
        super.onCreate()
        // Planted first so Timber calls during the remaining startup steps are forwarded.
        Timber.plant(CrashlyticsLogTree())

        // Errors reaching the global RxJava error handler are ignored
        RxJavaPlugins.setErrorHandler { invokeHandler(errorHandler, it) }
        // Must follow super.onCreate(), which performs injection; before it eventTracking is an
        // uninitialized lateinit.
        eventTracking.initialize(this)
    }

    class CrashlyticsLogTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            when {
                priority == Log.INFO || priority == Log.VERBOSE -> {
                    // Info and verbose logs are not reported
                }
                else -> {
                    // Reached for debug, warn, error and assert priorities; each message goes to
                    // both Crashlytics and AppLogger.
                    FirebaseCrashlytics.getInstance().log(message)
                    AppLogger.log(message, LogCategory.general, sendToBackend = true)
                    if (t != null) {
                        // Wrapped in a new Exception, so the recorded trace starts here with t as
                        // its cause.
                        FirebaseCrashlytics.getInstance().recordException(Exception(t))
                    }
                }
            }
        }
    }
}
