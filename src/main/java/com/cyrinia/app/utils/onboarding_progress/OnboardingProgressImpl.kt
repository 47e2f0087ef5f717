/*
 * Records onboarding progress on the device and, when a settings flag allows, reports it to a
 * server. createSession stores a fresh random session id in preferences. saveOnboardingState
 * always stores the step locally. When the flag is on, it also puts the session id (creating one
 * if absent), the saved hardware version and the device, version and language details into a
 * SessionInfo and sends it as a fire-and-forget PATCH. Both methods use the same preference key
 * for the id, so calling createSession first groups later reports under one session.
 */
package com.cyrinia.app.utils.onboarding_progress

import android.annotation.SuppressLint
import app.feature.SettingsStore
import app.preferences.PreferenceManager
import app.session.SessionInfo
import com.cyrinia.app.utils.device.AppVersionProvider
import com.cyrinia.app.utils.device.DeviceIdProvider
import com.cyrinia.app.utils.location.LanguageProvider
import io.reactivex.disposables.Disposable
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

class OnboardingProgressImpl @Inject constructor(
    private val preferenceManager: PreferenceManager,
    private val onboardingProgressService: OnboardingProgressService,
    private val deviceIdProvider: DeviceIdProvider,
    private val localeProvider: LanguageProvider,
    private val appVersionProvider: AppVersionProvider,
    private val featureManifestRepository: SettingsStore
) : OnboardingProgress {

    override fun createSession() {
        val sessionUUID = UUID.randomUUID().toString()
        // Overwrites any earlier id, so each call starts a new session for later reports.
        preferenceManager.putString("onboarding_session_uuid", sessionUUID)
        Timber.d("qqq onboarding progress session id created: $sessionUUID")
    }

    @SuppressLint("CheckResult")
    override fun saveOnboardingState(state: Int) {
        preferenceManager.putInt("current_onboard_state", state)

        if (featureManifestRepository.isOnboardStateEnabled) {
            // A stored -1 becomes device type 0; any other value, such as 3, is sent unchanged.
            val hardwareVersion = preferenceManager.getIntOrMinusOne("current_hardware_version").takeIf { it != -1 } ?: 0
            // Falls back to a new id and saves it, so reports made before createSession still
            // share one id across calls.
            val sessionUUID = preferenceManager.getString("onboarding_session_uuid")
                                ?: UUID.randomUUID().toString().also {
                                    preferenceManager.putString("onboarding_session_uuid", it)
                                }

            val sessionInfo = SessionInfo(
                sessionId = sessionUUID,
                onboardingState = state,
                deviceId = deviceIdProvider.getDeviceId(),
                deviceType = hardwareVersion,
                platform = "Android",
                appVersion = appVersionProvider.getAppVersion(),
                language = localeProvider.getLanguage()
            )
            // This is declared before subscribe so both callbacks can capture it. If the
            // Completable finishes during subscribe, it is still null inside the callback and the
            // ?. calls do nothing.
            var disposable: Disposable? = null
            disposable = onboardingProgressService.patchOnboardingProgress(sessionInfo).subscribe({
                Timber.d("qqq onboarding progress patched succesfully. State: $state")
                disposable?.dispose()
                disposable = null
            },
            {
                Timber.d("qqq onboarding progress patch failed")
                disposable?.dispose()
            })
        } else {
            Timber.d("qqq manifest not ready")
        }
    }

    companion object
}
