/*
 * Stores pins in Room by running DAO blocks through helpers of TransactionalRxRunner that are
 * named after the Rx type they return. pinV3Dao is resolved inside those blocks. Single and bulk
 * writes both upsert: they check for an existing _id before choosing insert or update, because the
 * DAO insert fails on conflicts. Most database errors are logged and swallowed rather than passed
 * downstream.
 */
package com.cyrinia.app.service.warnings.pinsv3

import android.database.sqlite.SQLiteConstraintException
import com.cyrinia.app.models.database.TransactionalRxRunner
import com.cyrinia.app.models.warnings.PinV3
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import java.util.Date

class PinV3RepositoryImpl @Inject constructor(private val database: TransactionalRxRunner) : PinV3Repository {

    private fun queryPin(pinId: String): Maybe<PinV3> {
        return database.maybe { pinV3Dao.queryPin(pinId) }
    }

    override fun getAllPins(): Flowable<List<PinV3>> {
        return database.flowable {
            try {
                pinV3Dao.getAll()
            } catch (e: Exception) {
                Timber.d("qqq getAllPins error =  $e")
                // If obtaining the stream throws, an empty Flowable that completes at once is
                // returned instead, so observers see no pins rather than an error.
                Completable.complete().toFlowable<List<PinV3>>()
            }
        }
    }

    override fun updatePin(pinv3: PinV3): Single<PinV3> {

        return database
            .completable {
                // Insert when no row has this _id, otherwise update; a failed insert is only
                // logged.
                if (pinV3Dao.queryPin(pinv3.pinId) == null) {
                    try {
                        Timber.d("qqq insert pin")
                        pinV3Dao.insert(pinv3)
                    } catch (e: Exception) {
                        Timber.e(e, "qqq Issue inserting pin in database, ${pinv3.pinId}")
                    }
                } else {
                    Timber.d("qqq update pin")
                    pinV3Dao.update(pinv3)
                }
            }
            .andThen(queryPin(pinv3.pinId))
            .toSingle()
    }

    override fun putAllPins(pins: List<PinV3>): Single<List<PinV3>> {
        return database.single {

            // Existing pins are updated, new ones inserted
            for (pin in pins) {
                try {
                    if (pinV3Dao.queryPin(pin.pinId) != null) pinV3Dao.update(pin)
                    else try {
                        pinV3Dao.insert(pin)
                    } catch (e: Exception) {
                        Timber.e(e, "qqq Issue inserting pin in database, ${pin.pinId}")
                    }
                } catch (e: SQLiteConstraintException) {
                    Timber.e(e)
                }
            }
            // Returns the input list as given, not rows read back, even when some writes were
            // skipped.
            pins
        }
    }

    override fun savePrimaryTimestamp(pinv3: PinV3, date: Date) {
        // Fire-and-forget: it subscribes immediately and only logs a failure, so callers cannot
        // wait for or observe the write.
        database.single {
            pinV3Dao.updateLastPrimaryWarning(pinv3.pinId, date)
        }.subscribe({}, { Timber.e(it) })
    }

    override fun deleteAll(): Completable {
        return database.completable {
            try {
                pinV3Dao.deleteAll()
            } catch (e: Exception) {
                Timber.d("qqq deleteAll error $e")
            }
        }
    }
}
