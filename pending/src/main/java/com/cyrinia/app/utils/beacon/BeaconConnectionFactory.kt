package com.cyrinia.app.utils.beacon

import org.altbeacon.beacon.g_2

/**
 * Builds the g_2 used for beacon service binding. onServiceConnected is invoked from b().
 */
interface BeaconConnectionFactory{
    fun createConnection(onServiceConnected: () -> Unit): g_2
}
