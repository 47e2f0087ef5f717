/*
 * Tracks whether an activity is resumed, publishing each change as an AppFocusChanged event.
 * Whenever MainActivity resumes, it also starts or restarts a service through ServiceHelper,
 * choosing between them by location permissions. initialize must run with the BaseApplication
 * context to reset the flag and register the callbacks. After that, the resume and pause callbacks
 * drive both the flag and the events.
 */
package com.cyrinia.app.app.initializers

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.cyrinia.app.app.BaseApplication
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ActivityLifecycleInitializer @Inject constructor(
    private val eventProvider: WarningEventProvider,
) : Application.ActivityLifecycleCallbacks, Initializer, ForegroundStateProvider {

    /**
     * Set true on any activity resume and false on any pause, so moving from one activity to
     * another goes false and then true.
     */
    override var isForeground = false

    @Inject
    lateinit var serviceHelper: ServiceHelper

    private fun isNotMainActivity(activity: Activity): Boolean {
        return activity !is MainActivity
    }

    /**
     * The cast requires the BaseApplication instance; any other Context throws ClassCastException.
     */
    override fun initialize(context: Context) {
        isForeground = false
        eventProvider.register(
            WarningEvent.AppFocusChanged(false)
        )
        (context as BaseApplication).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    @SuppressLint("InlinedApi")
    override fun onActivityResumed(activity: Activity) {
        // Only MainActivity reaches the service logic, but every activity still updates the focus
        // state below.
        if (!isNotMainActivity(activity)) {
            // restartService is chosen when fine location is denied and, on Android Q or later,
            // background location is also denied; otherwise startService runs. For example, on API
            // 30 with fine denied but background granted, startService runs.
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (activity
                            .checkSelfPermission(
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            ) == PackageManager.PERMISSION_DENIED
                    ) {
                        serviceHelper.restartService(activity, "onActivityPaused")
                    } else {
                        serviceHelper.startService(activity, "onActivityResumed")
                    }
                } else {
                    serviceHelper.restartService(activity, "onActivityPaused")
                }
            } else {
                serviceHelper.startService(activity, "onActivityResumed")
            }
        }
        isForeground = true
        eventProvider.register(
            WarningEvent.AppFocusChanged(true)
        )
    }

    override fun onActivityPaused(activity: Activity) {
        isForeground = false
        eventProvider.register(
            WarningEvent.AppFocusChanged(false)
        )
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    companion object

}
