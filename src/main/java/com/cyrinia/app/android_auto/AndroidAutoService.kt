/*
 * Hosts the car app. On creation the service injects its dependencies, marks Android Auto active
 * and gathers its injected collaborators into one AndroidAutoDependencies, which every
 * AndroidAutoSession it hands out shares. onCreate runs before onCreateSession, which reuses or
 * rebuilds the session. onDestroy clears the active flag, releases the session and disposes the
 * location listeners.
 */
package com.cyrinia.app.android_auto

import android.content.pm.ApplicationInfo
import androidx.car.app.CarAppService
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator
import androidx.lifecycle.Lifecycle
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.main.mapbox.helper.MapHelper
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper
import com.cyrinia.app.main.mapbox.route.DirectionRepository
import com.cyrinia.app.main.settings.NavigationSettingsRepository
import com.cyrinia.app.main.warning.WarnItemsProvider
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepository
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepository
import com.cyrinia.app.navigation.search_destination.SearchService
import com.cyrinia.app.preventive_warning.service.PreventiveWarningService
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.location.LocationService
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import dagger.android.AndroidInjection
import app.feature.SettingsStore
import app.warnings.preventive.PreventiveWarningsSettings
import io.reactivex.Scheduler
import javax.inject.Inject

class AndroidAutoService : CarAppService() {

    @Inject
    lateinit var serviceHelper: ServiceHelper

    @Inject
    lateinit var navigationSettingsRepository: NavigationSettingsRepository

    @Inject
    lateinit var settingsRepository: UserSettingsManager

    @Inject
    lateinit var featureManifestRepository: SettingsStore

    @Inject
    lateinit var preventiveWarningsRepository: PreventiveWarningsSettings

    @Inject
    lateinit var preventiveWarningService: PreventiveWarningService

    /**
     * Created in onCreate and replaced in onCreateSession once its lifecycle reaches DESTROYED.
     */
    private lateinit var androidAutoSession: AndroidAutoSession

    /**
     * Kept so that onCreateSession can build a replacement session without reading every injected
     * field again.
     */
    private lateinit var androidAutoDependencies: AndroidAutoDependencies

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var mapHelper: MapHelper

    @Inject
    lateinit var eventProvider: WarningEventProvider

    @Inject
    lateinit var converter: StandingWarningViewDataConverter

    @Inject
    lateinit var locationManager: LocationService

    @Inject
    lateinit var scheduler: Scheduler

    @Inject
    lateinit var warnItemsProvider: WarnItemsProvider

    @Inject
    lateinit var appFocusProvider: ForegroundStateProvider

    @Inject
    lateinit var favoriteDestinationsRepository: FavoriteDestinationRepository

    @Inject
    lateinit var recentDestinationsRepository: RecentDestinationsRepository

    @Inject
    lateinit var searchDestinationRepository: SearchService

    @Inject
    lateinit var directionRepository: DirectionRepository

    /**
     * Debuggable builds accept any connecting host; other builds accept only the hosts listed in
     * the allowlist array resource bundled with androidx.car.app.
     */
    override fun createHostValidator(): HostValidator {
        return if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            HostValidator.Builder(applicationContext)
                .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
                .build()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must come after super.onCreate and before any injected field below is read,
        // because reading a lateinit field earlier throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)

        serviceHelper.startService(applicationContext, "Android Auto")

        // Set to true here and back to false in onDestroy, so the flag spans the life of the
        // service.
        navigationSettingsRepository.setAndroidAutoActive(
            true
        )
        // The same Timeout event is registered again in onDestroy, so eventProvider gets one when
        // the service starts and one when it stops.
        eventProvider.register(WarningEvent.Timeout())

        // Built once per service instance. onCreateSession returns this same object until its
        // lifecycle has ended, then builds a new one from the same dependencies.
        androidAutoSession = AndroidAutoSession(
            AndroidAutoDependencies(
                navigationHelper = navigationHelper,
                mapHelper = mapHelper,
                eventProvider = eventProvider,
                converter = converter,
                locationManager = locationManager,
                scheduler = scheduler,
                appFocusProvider = appFocusProvider,
                favoriteDestinationsRepository = favoriteDestinationsRepository,
                searchDestinationRepository = searchDestinationRepository,
                recentDestinationsRepository = recentDestinationsRepository,
                serviceHelper = serviceHelper,
                navigationSettingsRepository = navigationSettingsRepository,
                settingsRepository = settingsRepository,
                featureManifestRepository = featureManifestRepository,
                preventiveWarningsRepository = preventiveWarningsRepository,
                preventiveWarningService = preventiveWarningService
            ).also { androidAutoDependencies = it }
        )
    }

    /**
     * The host may call this again after a session ends. When the old session's lifecycle is
     * DESTROYED, a new session is built on the same dependencies; otherwise the one from onCreate
     * is returned.
     */
    override fun onCreateSession(): Session {
        if (androidAutoSession.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            androidAutoSession = AndroidAutoSession(androidAutoDependencies)
        }
        return androidAutoSession
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops auto drive on the maps screen if one was created; a session still showing the
        // permission screen does nothing here.
        androidAutoSession.release()
        navigationSettingsRepository.setAndroidAutoActive(false)
        eventProvider.register(WarningEvent.Timeout())
        // As the service ends, both helpers are told to drop their location listeners, each with
        // the same false argument.
        mapHelper.disposeLocationListener(false)
        navigationHelper.disposeLocationListener(false)
    }
}
