package com.cyrinia.app.utils.beacon

import android.content.Context
import org.altbeacon.beacon.g_2

class BeaconConnectionFactoryImpl(private val context: Context) : BeaconConnectionFactory {

    /**
     * Each call returns a new BeaconServiceConnection bound to this context.
     */
    override fun createConnection(onServiceConnected: () -> Unit): g_2 {
        return BeaconServiceConnection(context, onServiceConnected)
    }
}
