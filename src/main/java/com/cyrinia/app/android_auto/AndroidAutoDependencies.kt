/*
 * Bundles every collaborator that a car session and its screens need into one object.
 * AndroidAutoService fills it from its injected fields, and each AndroidAutoSession it creates
 * shares it.
 */
package com.cyrinia.app.android_auto

import app.feature.SettingsStore
import app.warnings.preventive.PreventiveWarningsSettings
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.main.mapbox.helper.MapHelper
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper
import com.cyrinia.app.main.settings.NavigationSettingsRepository
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepository
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepository
import com.cyrinia.app.navigation.search_destination.SearchService
import com.cyrinia.app.preventive_warning.service.PreventiveWarningService
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.location.LocationService
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import io.reactivex.Scheduler

/**
 * All fields are public, and state and serviceHelper are var, so a change made through one holder
 * is seen by every session and screen holding the same instance. Every field except state has no
 * default and must be passed. The service passes no state, so each dependencies object starts with
 * its own fresh AndroidAutoSharedState.
 */
class AndroidAutoDependencies(
    val navigationHelper: NavigationHelper,
    val mapHelper: MapHelper,
    val eventProvider: WarningEventProvider,
    val converter: StandingWarningViewDataConverter,
    val locationManager: LocationService,
    val scheduler: Scheduler,
    val appFocusProvider: ForegroundStateProvider,
    val favoriteDestinationsRepository: FavoriteDestinationRepository,
    val searchDestinationRepository: SearchService,
    val recentDestinationsRepository: RecentDestinationsRepository,
    var state: AndroidAutoSharedState = AndroidAutoSharedState(),
    var serviceHelper: ServiceHelper,
    val navigationSettingsRepository: NavigationSettingsRepository,
    val settingsRepository: UserSettingsManager,
    val featureManifestRepository: SettingsStore,
    val preventiveWarningsRepository: PreventiveWarningsSettings,
    val preventiveWarningService: PreventiveWarningService
)
