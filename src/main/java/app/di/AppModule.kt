/*
 * Dagger module for application-level bindings. It exposes the application as Context and builds
 * the Room database and the default shared preferences from that Context. It also binds most
 * interfaces to an implementation that Dagger constructs itself and passes in. Only the database
 * is marked @Singleton, so the other bindings share one instance only if the bound classes carry
 * their own scope. Methods that just return their parameter let callers depend on the interface
 * while the implementation is chosen in one place.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.colorscheme.ColorSchemeStore
import app.colorscheme.ColorSchemeStoreImpl
import app.device.AndroidVersionChecker
import app.device.AndroidVersionProvider
import app.feature.SettingsStore
import app.feature.SettingsStoreImpl
import app.location.DefaultLocationFilter
import app.location.LocationFilter
import app.mapmatching.MapMatcher
import app.mapmatching.MapMatcherImpl
import app.mapmatching.MathService
import app.mapmatching.MathServiceImpl
import app.preferences.PreferenceManager
import app.preferences.SharedPreferencesManager
import app.settings2.SudoSettings
import app.settings2.SudoSettingsStore
import app.tracking.LocationCollector
import app.tracking.LocationCollectorImpl
import app.warnings.preventive.PreventiveWarningsSettings
import app.warnings.preventive.PreventiveWarningsSettingsImpl
import app.zendesk.SupportLinkProvider
import app.zendesk.ZendeskSupportUrlProvider
import androidx.room.Room
import com.cyrinia.app.app.BaseApplication
import com.cyrinia.app.appupdate.AppUpdateRepository
import com.cyrinia.app.appupdate.AppUpdateRepositoryImpl
import com.cyrinia.app.service.CyriniaService
import com.cyrinia.app.models.database.TrafikAlarmDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Application-wide singletons.
 */
@Module
class AppModule {

    /**
     * The application is the Context every application-level binding gets.
     */
    @Provides
    fun provideContext(application: BaseApplication): Context = application

    /**
     * The Room database on the file that StaticCameraInitializer fills from the raw resources.
     */
    @Provides
    @Singleton
    fun provideDatabase(context: Context): TrafikAlarmDatabase =
        Room.databaseBuilder(context, TrafikAlarmDatabase::class.java, DATABASE_NAME).build()

    /**
     * The default shared preferences file, behind SharedPreferencesManager.
     */
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences =
        android.preference.PreferenceManager.getDefaultSharedPreferences(context)

    @Provides
    fun providePreferenceManager(manager: SharedPreferencesManager): PreferenceManager = manager

    @Provides
    fun provideSettingsStore(store: SettingsStoreImpl): SettingsStore = store

    /**
     * Declared internal, so only code in the same Kotlin module can call it directly;
     * SudoSettingsStore is handed out as SudoSettings.
     */
    @Provides
    internal fun provideSudoSettings(store: SudoSettingsStore): SudoSettings = store

    @Provides
    fun providePreventiveWarningsSettings(settings: PreventiveWarningsSettingsImpl): PreventiveWarningsSettings = settings

    @Provides
    fun provideColorSchemeStore(store: ColorSchemeStoreImpl): ColorSchemeStore = store

    @Provides
    fun provideMapMatcher(matcher: MapMatcherImpl): MapMatcher = matcher

    @Provides
    fun provideMathService(service: MathServiceImpl): MathService = service

    @Provides
    fun provideLocationFilter(filter: DefaultLocationFilter): LocationFilter = filter

    /**
     * Also internal. The LocationCollector it yields is the one the location-aware analytics
     * events in AnalyticsModule receive.
     */
    @Provides
    internal fun provideLocationCollector(collector: LocationCollectorImpl): LocationCollector = collector

    /**
     * AndroidVersionChecker answers the release checks that AndroidVersionProvider declares.
     */
    @Provides
    fun provideAndroidVersionProvider(checker: AndroidVersionChecker): AndroidVersionProvider = checker

    @Provides
    fun provideSupportLinkProvider(provider: ZendeskSupportUrlProvider): SupportLinkProvider = provider

    /**
     * The intent that starts and binds the warning service.
     */
    @Provides
    fun provideServiceIntent(context: Context): Intent = CyriniaService.createIntent(context)

    @Provides
    fun provideAppUpdateRepository(repository: AppUpdateRepositoryImpl): AppUpdateRepository = repository

    /**
     * Holds the database file name that provideDatabase hands to Room.
     */
    companion object {
        /**
         * Room opens the file with this name. Changing it makes Room use a different file and
         * leaves the data in the old one unread.
         */
        const val DATABASE_NAME = "mainV2.db"
    }
}
