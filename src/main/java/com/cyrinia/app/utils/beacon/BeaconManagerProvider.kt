/*
 * Defines the app's fixed beacon region and configures the application-wide AltBeacon
 * BeaconManager with one parser and its scan timings.
 */
package com.cyrinia.app.utils.beacon

import android.content.Context
import com.cyrinia.app.BuildConfig
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.Region

object BeaconManagerProvider {


    /**
     * Builds a new Region on each call, keyed on a single first identifier, so only beacons
     * carrying that identifier fall inside it.
     */
    fun getRegion(): Region = Region(
        "com.cyrinia.app.baseRegion",
        listOf<Identifier>(
            Identifier.parse("cf757c79-d27a-4bea-aaf2-a2908e49fc19")
    ))

    fun createBeaconManager(context: Context): BeaconManager {

        if (BuildConfig.FILE_LOGGING) {
        }

        return BeaconManager.getInstanceForApplication(context.applicationContext).apply {

            with(beaconParsers) {

                // The layout gives the match bytes at offsets 2-3, identifiers at 4-19, 20-21 and
                // 22-23, and the power byte at 24.
                val ibeaconParser = BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24")
                ibeaconParser.setHardwareAssistManufacturerCodes(listOf(0x004c).toIntArray())

                add(ibeaconParser)


            }


            // In the background the manager scans for 5 s and then pauses for 5 s. In the
            // foreground it scans for 10 s with 1 s pauses.
            setBackgroundBetweenScanPeriod(5000L)
            setBackgroundScanPeriod(5000L)

            setForegroundBetweenScanPeriod(1000L)
            setForegroundScanPeriod(10000L)
        }
    }


}
