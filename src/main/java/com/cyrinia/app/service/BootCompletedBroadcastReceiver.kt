/*
 * Starts the service from system broadcasts once terms are accepted. On a package replacement it
 * also records the update, clears the optional-update flag, turns user identification on and
 * patches settings. onReceive first lets the Dagger base class inject the fields, then checks
 * terms and the action. The start runs in GlobalScope, so serviceHelper is called off the
 * receiver's thread.
 */
package com.cyrinia.app.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import com.cyrinia.app.appupdate.AppUpdateRepository
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.onboarding.terms.TermsRepository
import com.cyrinia.app.utils.analytics.events.UserIdentifier
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.feature.SettingsStore

/**
 * should start the service on boot if terms are already accepted.
 */
class BootCompletedBroadcastReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var termsRepository: TermsRepository

    @Inject
    lateinit var settingsProvider: SettingsStore

    @Inject
    lateinit var handler: Handler

    @Inject
    lateinit var appInitializer: ForegroundStateProvider

    @Inject
    lateinit var serviceHelper: ServiceHelper

    @Inject
    lateinit var appUpdateRepository: AppUpdateRepository

    @Inject
    lateinit var authRepository: AuthSessionStore

    @Inject
    lateinit var identifyUser: UserIdentifier

    @Inject
    lateinit var settingsRepository: UserSettingsManager

    private fun refreshSettings() {
        settingsRepository.patchLimitFactor()
    }

    /**
     * The launch is fire-and-forget: onReceive returns before the start finishes, and the job is
     * tied to no lifecycle.
     */
    private fun startService(context: Context) {
        GlobalScope.launch {
            serviceHelper.startService(context, "onReceive")
        }
    }

    /**
     * Receives system broadcast.
     * Starts [CyriniaService] if pre-conditions satisfied.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // This call must come first, since it injects the lateinit fields used below.
        super.onReceive(context, intent)

        if (termsRepository.isTermsAccepted()) {
            when {
                // From Android 12 (S), only the actions in RECEIVER_ACTIONS start the service, and
                // any other action reaching this receiver is ignored.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                RECEIVER_ACTIONS.contains(intent.action) -> startService(context)

                // Below S, any broadcast delivered here starts the service, whatever its action.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> startService(context)
            }
        }

        // This runs whether or not terms are accepted, so an update is recorded even when the
        // service is not started.
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            appUpdateRepository.setUpdateResult(result = AppUpdateResponse.Result.UPDATED)
            appUpdateRepository.setOptionalUpdateShown(shown = false)
            identifyUser.identify(enabled = true)
            refreshSettings()
        }
    }

    companion object {
        /**
         * These are the only actions that start the service on S and above.
         */
        private val RECEIVER_ACTIONS = listOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED
        )
    }
}
