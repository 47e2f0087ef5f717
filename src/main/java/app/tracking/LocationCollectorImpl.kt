package app.tracking

import android.location.Location

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

/**
 * Class that keeps track of the locations of the last [targetLength] seconds
 *
 */
internal class LocationCollectorImpl @Inject constructor() : LocationCollector {
    companion object {
        /**
         * How long, in seconds, a location is kept.
         */
        const val targetLength: Int = 30
    }

    private var pendingSubscribers = mutableListOf<EventDataCollector>()
    private val timer = Timer(true)
    private val locations = arrayListOf<LocationWrapper>()

    private fun createTimeoutTask(subscriber: EventDataCollector): TimerTask {
        return object : TimerTask() {
            override fun run() {
                finishSubscriber(subscriber)
            }
        }
    }

    /**
     * Expired only when strictly older, e.g. age 30 001 ms expires but exactly 30 000 ms is kept.
     */
    private fun isExpired(locationTimestamp: Long): Boolean =
        System.currentTimeMillis() - locationTimestamp > targetLength * 1000L

    private fun addLocationToPending(location: Location) {
        synchronized(this) {
            pendingSubscribers.forEach {
                it.afterList.add(location)
            }
        }
    }

    private fun finishSubscriber(subscriber: EventDataCollector) {
        synchronized(this) {
            pendingSubscribers.remove(subscriber)
        }
        EventDataPublisher.sendEventData(subscriber)
    }

    override fun subscribeToAfterLocations(
        subscriber: (EventDataResponse) -> Unit,
        timeoutMillis: Long
    ) {
        // Create a new subscriber, under the same lock as onLocation
        val pendingC = synchronized(this) {
            EventDataCollector(arrayListOf<LocationWrapper>().also {
                // Copies the current unexpired locations so later expiry does not change this
                // subscriber's before locations.
                it.addAll(locations.filter { l -> !isExpired(l.timestamp) })
            }, subscriber, arrayListOf()).also { pendingSubscribers.add(it) }
        }

        // On timeout the subscriber is removed and sent once; only locations arriving before then
        // reach afterList.
        timer.schedule(createTimeoutTask(pendingC), timeoutMillis)
    }

    @Synchronized
    override fun onLocation(location: Location) {
        locations.add(LocationWrapper(location, System.currentTimeMillis()))

        // Remove the locations that are too old
        for (i in (locations.size - 1) downTo 0) {
            if (isExpired(locations[i].timestamp)) {
                // Entries are appended in time order, so the newest expired one and everything
                // older are dropped together.
                locations.removeAll(locations.subList(0, i + 1))
                break
            }
        }

        // Add to pending subscribers
        addLocationToPending(location)
    }
}
