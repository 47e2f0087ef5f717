/*
 * Dagger module that wires the device helpers. Each @Binds entry maps an interface to the
 * implementation Dagger constructs, and the companion supplies platform system services taken from
 * a Context. None of these bindings carries a scope annotation here. The repository
 * implementations therefore share state through the preference keys they read and write, not
 * through one shared instance.
 */
package com.cyrinia.app.utils.device

import android.content.Context
import android.os.PowerManager
import android.os.Vibrator
import com.cyrinia.app.app.initializers.ActivityLifecycleInitializer
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class DeviceModule {

    @Binds
    internal abstract fun bindInitializer(provider: ActivityLifecycleInitializer): ForegroundStateProvider

    @Binds
    abstract fun bindAppVersionProvider(provider: AppVersionProviderImpl): AppVersionProvider

    @Binds
    abstract fun bindDeviceIdProvider(provider: DeviceIdProviderImpl): DeviceIdProvider

    @Binds
    abstract fun bindParkedDeviceRepository(repository: DeviceParkedRepositoryImpl): ParkedDeviceRepository

    @Binds
    abstract fun bindWhitelistRepository(repository: DeviceWhitelistRepositoryImpl): WhitelistRepository

    @Binds
    abstract fun bindDeviceInfoProvider(repository: DeviceInfoProviderImpl): DeviceInfoProvider

    @Module
    companion object {

        /**
         * Both providers need a Context binding in the same component.
         */
        @Provides
        @JvmStatic
        fun providePowerManager(context: Context): PowerManager {
            return context.getSystemService(Context.POWER_SERVICE) as PowerManager
        }

        @Provides
        @JvmStatic
        fun provideVibrator(context: Context): Vibrator {
            return context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }
}
