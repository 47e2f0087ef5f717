/*
 * Implements PinRepository by passing each DAO call to the injected executor as a lambda that
 * reaches pinDao. The executor method chosen (flowable, single, maybe or completable) sets the
 * result shape. Saving and updating share one pattern: look the pin up by id, update the row if it
 * is found, otherwise insert it. The mark methods write one date and then re-read the row, so
 * callers receive the stored state.
 */
package com.cyrinia.app.service.warnings.pins

import android.database.sqlite.SQLiteConstraintException
import com.cyrinia.app.models.database.TransactionalRxRunner
import com.cyrinia.app.models.warnings.Pin
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

/*
Reactive operations on the pins database.
 */
class PinRepositoryImpl @Inject
constructor(private val executor: TransactionalRxRunner) : PinRepository {

    override fun fetchPinsForArea(north: Double, east: Double, south: Double, west: Double): Flowable<List<Pin>> {
        return executor.flowable {
            pinDao.observePinsInArea(north, east, south, west)
        }
    }

    // Insert failures, and constraint errors from the update, are logged and that pin is skipped,
    // so the remaining pins are still processed. Updates here use updatePinDetails, which leaves
    // stored vote counts untouched.
    override fun savePins(pins: List<Pin>): Single<List<Pin>> {
        return executor.single {
            for (pin in pins) {
                try {
                    // Existing pins are updated, new ones are inserted
                    if (pinDao.getPinById(pin.id) != null) {
                        pinDao.updatePinDetails(pin.id, pin.type, pin.latitude, pin.longitude, pin.address,
                                pin.createdTimestamp, pin.lineType, pin.linePositions, pin.isPublic)
                    } else {
                        try {
                            pinDao.insertPin(pin)
                        } catch (ex: Exception) {
                            Timber.e(ex, "Issue inserting pin in database, ${pin.globalId}")
                        }
                    }
                } catch (e: SQLiteConstraintException) {
                    Timber.e(e)
                }

            }


            // Emits the input list as given, not rows re-read from the database.
            pins
        }
    }

    override fun getPin(pinId: Long): Maybe<Pin> =
            executor.maybe { pinDao.getPinById(pinId) }

    // Unlike savePins, an existing row here also gets its vote counts and vote dates overwritten.
    override fun updatePin(pin: Pin): Single<Pin> {
        val update =  executor.completable {
            if (pinDao.getPinById(pin.id) == null) {
                try {
                    pinDao.insertPin(pin)
                } catch (ex: Exception) {
                    Timber.e(ex, "Issue inserting pin in database, ${pin.globalId}")
                }
            } else {
                pinDao.updatePinWithVotes(pin.id, pin.type, pin.latitude, pin.longitude, pin.address,
                        pin.createdTimestamp, pin.lineType, pin.linePositions,
                        pin.denyCount, pin.confirmCount, pin.lastConfirmTimestamp,
                        pin.lastDenyTimestamp, pin.isPublic)
                // A null lastVotedTimestamp leaves the stored value unchanged.
                pin.lastVotedTimestamp?.let { pinDao.setLastVotedTimestamp(pin.id, it) }
            }
        }
        // andThen subscribes to the read only after the write completes. If the row is still
        // absent, for example after a failed insert, toSingle() fails with NoSuchElementException.
        return update.andThen(getPin(pin.id).toSingle())
    }

    override fun deleteAll(): Completable {
        return executor.completable { pinDao.deleteAll() }
    }

    override fun markPrimaryWarned(pin: Pin, date: Date) =
            executor.single {
                pinDao.setLastPrimaryWarning(pin.id, date)
                // !! throws when no row has pin.id, since the update alone never creates one.
                pinDao.getPinById(pin.id)!!
            }

    override fun markSecondaryWarned(pin: Pin, date: Date) =
            executor.single {
                pinDao.setLastSecondaryWarning(pin.id, date)
                pinDao.getPinById(pin.id)!!
            }
}
