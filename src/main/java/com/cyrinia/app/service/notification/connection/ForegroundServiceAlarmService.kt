package com.cyrinia.app.service.notification.connection

import android.content.Context
import android.content.Intent
import com.cyrinia.app.service.ServiceHelper
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

/**
 * Receives the daily alarm that CyriniaService schedules and starts the service again if it is not
 * running.
 */
class ForegroundServiceAlarmService : DaggerBroadcastReceiver() {

    @Inject
    lateinit var serviceHelper: ServiceHelper

    override fun onReceive(context: Context, intent: Intent) {
        // The Dagger super call performs injection, so serviceHelper is usable only after it.
        super.onReceive(context, intent)
        serviceHelper.startService(context, "ForegroundServiceAlarmService")
    }
}
