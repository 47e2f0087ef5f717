/*
 * Dagger module that binds the location interfaces to their implementations and provides the
 * Google Play services location clients built from the injected Context.
 */
package com.cyrinia.app.utils.location

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class LocationModule private constructor() {

    @Binds
    abstract fun bindCountryCodeValidator(provider: CountryCodeValidatorImpl): CountryCodeValidator

    /**
     * Any injection of LocationService receives LocationManagerImpl.
     */
    @Binds
    abstract fun bindLocationService(manager: LocationManagerImpl): LocationService

    @Binds
    abstract fun bindLanguageProvider(provider: LanguageProviderImpl): LanguageProvider

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)

        @JvmStatic
        @Provides
        fun provideSettingsClient(context: Context): SettingsClient = LocationServices.getSettingsClient(context)
    }
}
