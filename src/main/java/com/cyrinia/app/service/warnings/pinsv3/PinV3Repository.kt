package com.cyrinia.app.service.warnings.pinsv3

import com.cyrinia.app.models.warnings.Pin2
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

interface PinV3Repository {
    fun updatePin(pinv3: Pin2): Single<Pin2>
    /**
     * Inserts or updates each pin and emits the given list as passed in.
     */
    fun putAllPins(pins: List<Pin2>): Single<List<Pin2>>
    fun savePrimaryTimestamp(pinv3: Pin2, date: Date)
    fun getAllPins(): Flowable<List<Pin2>>
    fun deleteAll(): Completable
}
