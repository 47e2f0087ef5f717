package com.cyrinia.app.app.initializers

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import app.di.SpareModule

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
     * This entry adds to a set of SpareModule, not to the Initializer set.
     */
    @Binds @IntoSet internal abstract fun bindStartupTask(initializer: SpareModule): SpareModule
}
