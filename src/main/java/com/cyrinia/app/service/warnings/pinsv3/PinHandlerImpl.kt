/*
 * Coordinates pins between the remote PinsApi and the local PinV3Repository. Reports and fetches
 * go to the network first, and their results are then written into local storage, so stored pins
 * follow what the server returned. getAllPins, updatePin and savePrimaryTimestamp pass straight
 * through to the repository. Network failures go through handleError, where an HTTP 412 triggers a
 * refresh of the app feature manifest. Reporting a new pin also records a user statistics entry.
 */
package com.cyrinia.app.service.warnings.pinsv3

import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.network.statistics.StatisticsRepository
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.pins.FetchPinsRequest
import app.pins.PinRequest
import retrofit2.HttpException
import timber.log.Timber
import app.userdata.UserReportModel
import app.utils.formatIso8601
import java.util.Date

class PinHandlerImpl @Inject constructor(
    private val pinsService: PinsApi,
    private val pinV3Repository: PinV3Repository,
    private val userStatisticsRepository: StatisticsRepository,
    private val settingsRepository: UserSettingsManager
) : PinHandler {
    private val disposables = CompositeDisposable()

    private fun handleError(error: Throwable) {
        if (error is HttpException) {
            when (error.code()) {
                // Only a 412 status gets a response: the feature manifest is fetched again with an
                // empty callback. Other HTTP codes are dropped silently, and non-HTTP errors are
                // only logged.
                412 -> {
                    settingsRepository.fetchAppFeatureManifest { }
                }
            }
        } else Timber.d("qqq error =  ${error.message}")
    }

    override fun updatePin(pinV3: PinV3) = pinV3Repository.updatePin(pinV3)

    override fun savePrimaryTimestamp(pinV3: PinV3, date: Date) = pinV3Repository.savePrimaryTimestamp(pinV3, date)
    override fun reportPin(pinRequest: PinRequest, onComplete: (PinV3?) -> Unit): Single<PinV3> {
        disposables.clear()

        // A request with a pinId confirms an existing pin and is only logged. Without one it is a
        // new report, counted in user statistics with its type as an int and the current time in
        // ISO 8601.
        if (pinRequest.pinId != null) Timber.d("qqq confirm pin") else {
            userStatisticsRepository.addReport(
                UserReportModel(
                    null,
                    pinRequest.type.toInt(),
                    Date().formatIso8601()
                )
            )
            Timber.d("qqq report pin")
        }
        // The Single is cold, so the call, the callback and the local write run only once it is
        // subscribed. onComplete gets the server's pin before it is stored, or null on error, and
        // the error still reaches the subscriber.
        return pinsService.reportPin(pinRequest)
            .flatMap {
                Timber.d("qqq reportPin success $it")
                onComplete(it.data)
                pinV3Repository.updatePin(it.data)
            }
            .doOnError {
                handleError(it)
                onComplete(null)
                Timber.d("qqq reportPin error $it")
            }
    }

    override fun fetchPins(request: FetchPinsRequest): Flowable<List<PinV3>> {
        return pinsService
            .fetchPins(request.latitude, request.longitude)
            .flatMap {
                // Wipes every stored pin before writing the fetched list, so pins missing from
                // this response disappear locally.
                pinV3Repository.deleteAll()
                    .andThen(pinV3Repository.putAllPins(it.data))
                    .toFlowable()
            }
            .doOnError { handleError(it) }
    }

    override fun getAllPins(): Flowable<List<PinV3>> = pinV3Repository.getAllPins()
}
