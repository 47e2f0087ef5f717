/*
 * Dagger module that supplies AndroidAutoWarningNotifier wherever a WarningNotifier is injected.
 */
package com.cyrinia.app.service

import app.warnings.notify.AndroidAutoWarningNotifier
import app.warnings.notify.WarningNotifier
import dagger.Binds
import dagger.Module

@Module
internal abstract class ServiceModule2 {
    @Binds
    abstract fun bindNotificationFactory(factory: AndroidAutoWarningNotifier): WarningNotifier
}
