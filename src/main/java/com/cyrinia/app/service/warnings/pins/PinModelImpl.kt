/*
 * Sends the user's pin reports and upvotes to the server through PinApi, then mirrors the outcome
 * into PinRepository and StatisticsRepository. Both report entry points pass a fixed type code to
 * reportByType. A failed report is still counted and saved locally as an empty pin, and the error
 * still reaches the subscriber. A successful report is counted and handed to the callback, and the
 * Single from the repository update becomes the result. An upvote stamps the pin's last-vote time
 * locally only after the server call completes, and it swallows any failure.
 */
package com.cyrinia.app.service.warnings.pins

import android.location.Location
import com.cyrinia.app.models.warnings.Pin
import app.userdata.UserReportModel
import com.cyrinia.app.utils.network.statistics.StatisticsRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class PinModelImpl @Inject constructor(private val service: PinApi,
                                       private val repository: PinRepository,
                                       private val userStatisticsRepository: StatisticsRepository) : PinTracker {

    companion object

    /**
     * Every value goes to the server as a string in one form map. onComplete runs once per
     * attempt: with nulls on failure, or with the server's id and address on success. In both
     * cases it runs before the local write.
     */
    private fun reportByType(type: Int,
                             latitude: Double,
                             longitude: Double,
                             speed: Float,
                             direction: Float,
                             onComplete: (pinId: String?, address: String?) -> Unit): Single<Pin> {
        return service.createPin(mapOf("latitude" to latitude.toString(),
                "longitude" to longitude.toString(),
                "type" to type.toString(),
                "speed" to speed.toString(),
                "direction" to direction.toString()))
                .doOnError {
                    // Keep the report locally as an empty pin at the reported position
                    onComplete(null, null)
                    val location = Location("report")
                    location.latitude = latitude
                    location.longitude = longitude
                    val pin = Pin.empty(location, type, -1)
                    // A failed report still counts in the user's statistics.
                    userStatisticsRepository.addReport(UserReportModel(pin))
                    // doOnError does not recover, so the error still reaches the subscriber after
                    // the local save is started.
                    repository.savePins(listOf(pin)).subscribe({ }, { e -> Timber.e(e) })
                }
                .flatMap {
                    // The statistics, the callback and the repository all use the pin the server
                    // returned, not the values that were sent.
                    userStatisticsRepository.addReport(UserReportModel(it))
                    onComplete(it.id.toString(), it.address)
                    // The subscriber receives whatever updatePin emits, so a failing repository
                    // update fails the whole report even though the server accepted it.
                    repository.updatePin(it)
                }
    }

    /**
     * Creates a report with type code 1 through reportByType.
     */
    override fun fetchNearestPin(latitude: Double, longitude: Double, speed: Float, direction: Float,
                                 onComplete: (pinId: String?, address: String?) -> Unit): Single<Pin> =
            reportByType(1, latitude, longitude, speed, direction, onComplete)

    override fun updatePinPosition(pin: Pin, latitude: Double, longitude: Double, speed: Float, direction: Float): Completable {
        Timber.d("qqq confirm: type: $pin lat: $latitude, lng: $longitude, speed: $speed, dir: $direction")
        // The local copy is re-dated only after ratePinUp completes. onErrorComplete hides
        // failures of both the request and the local update, so callers cannot tell a rejected
        // vote from an accepted one.
        return Completable.fromSingle(service.ratePinUp(pin.id, mapOf("latitude" to latitude.toString(),
                "longitude" to longitude.toString(),
                "speed" to speed.toString(),
                "direction" to direction.toString()))
                .andThen(repository.updatePin(pin.copy(lastVotedTimestamp = Date()))))
                .onErrorComplete()
    }

    /**
     * Follows the same flow as fetchNearestPin, but with type code 6.
     */
    override fun fetchPinAt(latitude: Double, longitude: Double, speed: Float, direction: Float,
                            onComplete: (pinId: String?, address: String?) -> Unit): Single<Pin> =
            reportByType(6, latitude, longitude, speed, direction, onComplete)

}
