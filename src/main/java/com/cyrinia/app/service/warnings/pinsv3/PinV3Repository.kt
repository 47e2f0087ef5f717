/*
 * Abstracts pin storage as RxJava streams: upsert one or many pins, stamp a primary warning time,
 * observe all pins, and clear the table.
 */
package com.cyrinia.app.service.warnings.pinsv3

import com.cyrinia.app.models.warnings.PinV3
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

interface PinV3Repository {
    fun updatePin(pinv3: PinV3): Single<PinV3>
    fun putAllPins(pins: List<PinV3>): Single<List<PinV3>>
    fun savePrimaryTimestamp(pinv3: PinV3, date: Date)
    fun getAllPins(): Flowable<List<PinV3>>
    fun deleteAll(): Completable
}
