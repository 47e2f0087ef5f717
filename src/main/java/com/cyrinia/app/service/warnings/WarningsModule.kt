/*
 * Dagger module that maps interfaces used by the warning code to their implementations, so
 * injecting BoundsFactory yields BoundsFactoryImpl and each other bound type gets its named
 * implementation.
 */
package com.cyrinia.app.service.warnings

import com.cyrinia.app.app.initializers.BluetoothStateInitializer
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer
import com.cyrinia.app.app.initializers.StateProvider
import com.cyrinia.app.service.warnings.trackers.EventProviderImpl
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import dagger.Binds
import dagger.Module

@Module
@Suppress("TooManyFunctions")
internal abstract class WarningsModule {

/**
 * Binds the BLE initializer as a [StateProvider].
 */
@Binds
abstract fun bindInitializerProvider(
    provider: BluetoothStateInitializer
): StateProvider

@Binds
abstract fun bindBoundsFactory(boundsFactory: BoundsFactoryImpl): BoundsFactory

/**
 * WarningEventProvider requests are served by EventProviderImpl.
 */
@Binds
abstract fun bindEventProvider(eventProvider: EventProviderImpl): WarningEventProvider

/**
 * Binds the device state initializer as an [CyriniaDeviceStateProvider].
 */
@Binds
abstract fun bindDeviceStateInitializer(
    provider: CyriniaDeviceStateProviderInitializer
): CyriniaDeviceStateProvider
}
