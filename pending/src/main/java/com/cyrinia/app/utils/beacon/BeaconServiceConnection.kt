package com.cyrinia.app.utils.beacon

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import org.altbeacon.beacon.g_2

/**
 * Binds and unbinds through the application context, so the binding outlives any Activity passed
 * in.
 */
class BeaconServiceConnection(
    private val context: Context,
    private val onServiceConnected: () -> Unit
) : g_2 {

    override fun c(): Context {
        return context.applicationContext
    }

    override fun d(
        service: Intent?,
        conn: ServiceConnection?,
        flags: Int
    ): Boolean {
        val application = context.applicationContext
        // A null service or conn throws here.
        return application.bindService(service!!, conn!!, flags)
    }

    override fun a(conn: ServiceConnection) {
        val application = context.applicationContext
        application.unbindService(conn)
    }

    override fun b() {
        onServiceConnected()
    }

}
