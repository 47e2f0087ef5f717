package com.cyrinia.app.utils.beacon

import org.altbeacon.beacon.BeaconConsumer

/**
 * Builds the BeaconConsumer used for beacon service binding. onServiceConnected is invoked from onBeaconServiceConnect().
 */
interface BeaconConnectionFactory{
    fun createConnection(onServiceConnected: () -> Unit): BeaconConsumer
}
