/*
 * Application entry point that installs MultiDex, runs the injected Initializer set in ascending
 * order, gives WorkManager a configuration built around the injected worker factory, and sets up a
 * file logger in onCreate. Dagger supplies both customWorkerFactory and the initializer set
 * through member injection, so workManagerConfiguration and the initializer run both depend on
 * that injection having happened first.
 */
package com.cyrinia.app.app

import android.content.Context
import android.util.Log
import androidx.multidex.MultiDex
import androidx.work.Configuration
import com.cyrinia.app.AbstractTypeApplication
import com.cyrinia.app.app.initializers.Initializer
import com.cyrinia.app.appupdate.AssistedWorkerFactoryMap
import com.cyrinia.appanalytics_android.app_analytics.AppLogger
import com.cyrinia.appanalytics_android.app_logger.file_logger.FileLogger
import dagger.android.AndroidInjector
import di.AppComponent
import javax.inject.Inject
import app.logger.DefaultLogConfig

class BaseApplication : AbstractTypeApplication(), Configuration.Provider {

    @Inject
    lateinit var customWorkerFactory: AssistedWorkerFactoryMap

    override fun applicationInjector(): AndroidInjector<BaseApplication> = AppComponent.builder().create(this)

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    @Inject
    fun runInitializers(initializers: Set<Initializer>) {
        // Lower order runs first, so StaticCameraInitializer (order 0) comes before any
        // initializer that keeps the Int.MAX_VALUE default. Equal orders keep the set's iteration
        // order because sortedWith is stable.
        initializers.sortedWith(PriorityComparator())
            .forEach { it.initialize(this) }
    }

    internal class PriorityComparator : Comparator<Initializer> {
        override fun compare(o1: Initializer, o2: Initializer) =
            compareValues(o1.order, o2.order)
    }

    /**
     * Reading this before injection throws, because customWorkerFactory is lateinit.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .setWorkerFactory(customWorkerFactory)
            .build()


    override fun onCreate() {
        super.onCreate()
        val config = DefaultLogConfig()
        config.isShowFile = false
        config.isShowFunction = false
        config.isShowLine = false
        config.logFileDirectoryPath = "${this.cacheDir.path}/logs/"
        config.daysToStoreLogs = 7
        val fileLogger = FileLogger(config)
        val loggerBase = AppLogger(appLoggers = listOf(fileLogger))
        AppLogger.init(loggerBase)
    }
}
