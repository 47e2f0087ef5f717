/*
 * Asks ProviderInstaller from Play Services to install or update the security provider. It logs
 * the two Play Services exceptions and does not rethrow them, so initialization goes on.
 */
package com.cyrinia.app.app.initializers

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import timber.log.Timber
import javax.inject.Inject

/**
 * Ensures Play Services will be installed/updated.
 */
class PlayServicesInitializer @Inject constructor() : Initializer {

    override fun initialize(context: Context) {
        try {
            // Runs synchronously and blocks the calling thread until the provider is ready or an
            // exception is thrown.
            ProviderInstaller.installIfNeeded(context)
        } catch (e: GooglePlayServicesRepairableException) {
            // A repairable failure is only logged; the user is not prompted to fix Play Services
            // here.
            Timber.e(e)
        } catch (e: GooglePlayServicesNotAvailableException) {
            Timber.e(e)
        }
    }
}
