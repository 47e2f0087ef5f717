package com.cyrinia.app.service.warnings.pinsv3

import com.cyrinia.app.models.warnings.Pin2
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date
import app.pins.FetchPinsRequest
import app.pins.PinRequest

interface PinHandler {

    fun updatePin(pinV3: Pin2): Single<Pin2>

    fun savePrimaryTimestamp(pinV3: Pin2, date: Date)

    /**
     * onComplete gets the stored pin on success and null on any failure, in addition to the
     * returned Single.
     */
    fun reportPin(pinRequest: PinRequest, onComplete: (Pin2?) -> Unit): Single<Pin2>
    fun fetchPins(request: FetchPinsRequest): Flowable<List<Pin2>>
    fun getAllPins(): Flowable<List<Pin2>>
}
