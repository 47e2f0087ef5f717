/*
 * Adapts a Context and a callback to AltBeacon's BeaconConsumer. Binding and unbinding go through
 * the application context, and the callback runs when the library reports that the beacon service
 * is connected.
 */
package com.cyrinia.app.utils.beacon

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import org.altbeacon.beacon.BeaconConsumer

class BeaconServiceConnection(
    private val context: Context,
    private val onServiceConnected: () -> Unit
) : BeaconConsumer {

    override fun getApplicationContext(): Context {
        return context.applicationContext
    }

    override fun bindService(
        service: Intent?,
        conn: ServiceConnection?,
        flags: Int
    ): Boolean {
        val application = context.applicationContext
        // The non-null assertions throw NullPointerException if the library passes a null intent
        // or connection.
        return application.bindService(service!!, conn!!, flags)
    }

    override fun unbindService(conn: ServiceConnection) {
        val application = context.applicationContext
        application.unbindService(conn)
    }

    override fun onBeaconServiceConnect() {
        onServiceConnected()
    }

}
