/*
 * Answers the onboarding gate questions by handing each one to a single collaborator: app update
 * status, special app permissions, terms acceptance and story onboarding. The update check
 * combines two calls on the update repository. The other three return the stored flag unchanged.
 */
package com.cyrinia.app.onboarding

import androidx.core.app.NotificationManagerCompat
import app.battery.BatteryOptimizations
import app.settings.SettingsRepository
import app.settings2.SudoSettings
import com.cyrinia.app.app.initializers.StateProvider
import com.cyrinia.app.appupdate.AppUpdateRepository
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.main.warning.WarnEventNotificationRepository
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.onboarding.terms.TermsRepository
import com.cyrinia.app.utils.bluetooth.BluetoothLeChecker
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.permission.PermissionProvider
import startup.FirstStartupRepository
import javax.inject.Inject

/**
 * Onboarding checks read live state from their repositories on every call, so results follow
 * changes without caching. Dagger supplies this class as OnboardingChecker through
 * OnboardingModule.
 */
class OnboardingCheckerImpl @Inject internal constructor(
    private val permissionController: PermissionController,
    private val permissionProvider: PermissionProvider,
    private val bluetoothStateProvider: StateProvider,
    private val bleChecker: BluetoothLeChecker,
    private val termsRepository: TermsRepository,
    private val powerSavingRepository: SettingsRepository,
    private val speedCameraRepository: WarnEventNotificationRepository,
    private val roadHazardRepository: WarnEventNotificationRepository,
    private val batterySaverFeature: BatteryOptimizations,
    private val batteryOptimizationsFeature: BatteryOptimizations,
    private val launchManagerFeature: BatteryOptimizations,
    private val appUpdateRepository: AppUpdateRepository,
    private val firstStartupRepository: FirstStartupRepository,
    private val storyRepository: StoryRepository,
    private val notificationManager: NotificationManagerCompat,
    private val specialPermissionsRepository: SudoSettings
) : OnboardingChecker {

    /**
     * Maps the stored update result to a yes/no answer. Used as an expression over the enum, the
     * when must name every constant, so a new Result value will not compile until it is handled
     * here.
     */
    override fun isAppUpToDate(): Boolean =
        when (appUpdateRepository.getUpdateResult()) {
            AppUpdateResponse.Result.UPDATED -> true
            // An optional update counts as up to date only when wasOptionalUpdateShown returns
            // true. For example, OPTIONAL with false yields false, the same answer as MANDATORY.
            AppUpdateResponse.Result.OPTIONAL -> appUpdateRepository.wasOptionalUpdateShown()
            AppUpdateResponse.Result.MANDATORY -> false
        }

    override fun isPermissionsGranted(): Boolean =
        specialPermissionsRepository.isAppPermissionsEnabled

        override fun isTermsAccepted(): Boolean = termsRepository.isTermsAccepted()

    override fun isStoriesOnboarded() = storyRepository.isStoriesOnboarded()
}
