/*
 * Dagger wiring for the update-check background job and its notifications. It supplies a
 * NotificationManagerCompat built from the injected Context and binds AssistedWorkerFactoryMap as
 * the WorkManager WorkerFactory. It also adds AppUpdateWorker's factory to a map keyed by the
 * worker class.
 */
package com.cyrinia.app.appupdate

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkerFactory
import app.notification3.AppUpdateNotificationFactory
import app.notification3.NotificationFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
abstract class AppUpdateBindingModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideNotificationManager(context: Context): NotificationManagerCompat =
            NotificationManagerCompat.from(context)
    }

    @Binds
    abstract fun bindWorkerFactory(factory: AssistedWorkerFactoryMap): WorkerFactory

    /**
     * Contributes one entry to the multibound map of ChildWorkerFactory; a second binding with the
     * same WorkerKey would be a duplicate-key error when Dagger builds the graph.
     */
    @Binds
    @IntoMap
    @WorkerKey(AppUpdateWorker::class)
    abstract fun bindChildWorkerFactory(factory: AppUpdateWorker.AppUpdateWorkerFactory): ChildWorkerFactory

    @Binds
    abstract fun bindResponseHandler(handler: AppUpdateResponseHandlerImpl): AppUpdateResponseHandler

    @Binds
    internal abstract fun bindNotificationFactory(factory: AppUpdateNotificationFactory): NotificationFactory


}
