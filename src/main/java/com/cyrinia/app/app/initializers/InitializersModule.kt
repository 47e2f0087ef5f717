/*
 * Dagger module that adds each bound class to a multibound Set<Initializer>, so code that injects
 * the set receives every contribution.
 */
package com.cyrinia.app.app.initializers

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class InitializersModule private constructor() {

    @Binds @IntoSet internal abstract fun bindNoopInitializer(initializer: NoopInitializer): Initializer

    @Binds @IntoSet internal abstract fun bindCyriniaDeviceStateProviderInitializer(initializer: CyriniaDeviceStateProviderInitializer): Initializer

    @Binds @IntoSet internal abstract fun bindNotificationChannelsInitializer(initializer: NotificationChannelsInitializer): Initializer

    @Binds @IntoSet internal abstract fun bindAppUpdateInitializer(initializer: ActivityLifecycleInitializer): Initializer

    @Binds @IntoSet internal abstract fun bindBluetoothStateInitializer(initializer: BluetoothStateInitializer): Initializer

    @Binds @IntoSet internal abstract fun bindPlayServicesInitializer(initializer: PlayServicesInitializer): Initializer

    @Binds @IntoSet internal abstract fun bindStaticCameraInitializer(initializer: StaticCameraInitializer): Initializer

    @Binds @IntoSet internal abstract fun bindBatteryInitializer(initializer: BatteryInitializer): Initializer

    /**
     * NoopInitializer is bound a second time here; since it has no scope annotation and does not
     * override equals, each binding yields its own instance and both can end up in the set.
     */
    @Binds @IntoSet internal abstract fun bindStartupTask(initializer: NoopInitializer): Initializer
}
