/*
 * Contract for starting and stopping device discovery, which reports device addresses and can ask
 * a listener to restart.
 */
package com.cyrinia.app.utils.beacon

interface BluetoothScanner {

    interface RestartListener{
        fun onRestartRequested()
    }

    fun startDiscovery(delegate: RestartListener, onDiscover: (address: String) -> Unit)
    fun stopDiscovery()
}
