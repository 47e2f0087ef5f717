/*
 * Gives each caller a new BeaconServiceConnection that holds the given context and the caller's
 * connect callback.
 */
package com.cyrinia.app.utils.beacon

import android.content.Context
import org.altbeacon.beacon.BeaconConsumer

class BeaconConnectionFactoryImpl(private val context: Context) : BeaconConnectionFactory {

    override fun createConnection(onServiceConnected: () -> Unit): BeaconConsumer {
        return BeaconServiceConnection(context, onServiceConnected)
    }
}
