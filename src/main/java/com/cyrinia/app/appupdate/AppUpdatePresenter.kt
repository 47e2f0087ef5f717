/*
 * Drives the update screen. On creation it shows the state for the stored update result, then
 * follows AppUpdateReceived warning events so that a newer check result redraws the open screen.
 * Each result is tracked in analytics and mapped to view calls: UPDATED closes the screen, while
 * OPTIONAL and MANDATORY each show their dialog, banner and details. updateResult holds the last
 * handled value, so repeated events carrying the same result are ignored. The event subscription
 * lives in disposables and ends on onDestroy or when onViewCreated runs again.
 */
package com.cyrinia.app.appupdate

import app.analytics.AnalyticsListener
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.rx.addTo
import javax.inject.Inject

class AppUpdatePresenter @Inject constructor(
        private val model: AppUpdateModel,
        private val eventProvider: WarningEventProvider,
        private val scheduler: Scheduler,
        private val analytics: AnalyticsListener) : BasePresenterImpl<AppUpdateView>(),
        AppUpdateContract {

    private val disposables = CompositeDisposable()
    /**
     * Last result passed to handleResult; it is null only before the first onViewCreated.
     */
    private var updateResult: AppUpdateResponse.Result? = null

    override fun onViewCreated() {
        // Drops the subscription from an earlier onViewCreated so that each event is handled once.
        disposables.clear()
        val result = model.getUpdateResult()
        handleResult(result)
        updateResult = result
        eventProvider.observeEvents(WarningEvent.AppUpdateReceived::class, BackpressureStrategy.LATEST)
            .observeOn(scheduler)
            .subscribe { event ->
                val value = event.response.getValue()
                // Example: with OPTIONAL stored, a later event carrying OPTIONAL is skipped, while
                // one carrying MANDATORY switches the screen and becomes the new updateResult.
                if (value != updateResult) {
                    handleResult(value)
                    updateResult = value
                }
            }
            .addTo(disposables)
    }

    private fun handleResult(result: AppUpdateResponse.Result) {
        analytics.trackEvent(AnalyticsEvent.KillSwitchStatusUpdatedEvent(result.describe()))
        onView {
            when(result) {
                AppUpdateResponse.Result.UPDATED -> view.finish()
                AppUpdateResponse.Result.OPTIONAL -> {
                    analytics.setScreen("onboarding1")
                    view.showUpdateDialog()
                    view.showOptionalDetails()
                    view.showOptionalBanner()
                }
                AppUpdateResponse.Result.MANDATORY -> {
                    analytics.setScreen("killSwitch")
                    view.showMandatoryDialog()
                    view.showMandatoryBanner()
                    view.showMandatoryDetails()
                }
            }
        }
    }

    override fun onDestroy() = disposables.clear()

    override fun onOpenPlayStoreClicked() {
        analytics.trackEvent(AnalyticsEvent.KillSwitchStoreTappedEvent())
        onView { view.openPlayStore() }
    }

    override fun onUpdateLaterClicked() {
        analytics.trackEvent(AnalyticsEvent.KillSwitchSkipTappedEvent())
        // Marking the optional update as shown before closing keeps later OPTIONAL results from
        // raising another notification.
        model.postponeUpdate()
        onView { view.finish() }
    }

    /**
     * Label sent with the status analytics event; the when is an exhaustive expression, so a new
     * Result value needs a case here.
     */
    private fun AppUpdateResponse.Result.describe(): String =
            when (this) {
                AppUpdateResponse.Result.UPDATED -> "up to date"
                AppUpdateResponse.Result.OPTIONAL -> "optional update"
                AppUpdateResponse.Result.MANDATORY -> "mandatory update"
            }
}
