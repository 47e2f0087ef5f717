/*
 * Dagger module that connects concrete classes to the interfaces other code injects, using @Binds
 * so Dagger generates the wiring. Being abstract, it has no construction code, so each
 * implementation must be injectable elsewhere.
 */
package app.battery

import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.service.ServiceLauncherImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class BatteryFeatureModule {
    @Binds
    internal abstract fun bindIgnoreBatteryOptimization(
        ignoreBatteryOptimizationFeature: IgnoreBatteryOptimizationFeature,
    ): BatteryOptimizations

    @Binds
    internal abstract fun bindBatterySaver(batterySaverFeature: BatterySaverFeature): BatteryOptimizations

    @Binds
    internal abstract fun bindBatterySettings(batterySettingsFeature: BatterySettingsFeature): BatteryOptimizations

    @Binds
    internal abstract fun bindAuthService(authService: AuthService): BatteryOptimizations

    /**
     * The only binding in this module whose interface is not BatteryOptimizations.
     */
    @Binds
    @Singleton
    internal abstract fun bindServiceHelper(serviceLauncherImpl: ServiceLauncherImpl): ServiceHelper

    /**
     * Unlike the ServiceHelper binding, this and the other BatteryOptimizations bindings have no
     * scope of their own, so whether an instance is reused depends on how the implementation class
     * itself is annotated.
     */
    @Binds
    internal abstract fun bindSamsungSleep(samsungSleepFeature: SamsungSleepFeature): BatteryOptimizations
}
