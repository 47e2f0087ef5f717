/*
 * Declares the pin operations: reporting, fetching by location, listing stored pins, updating one
 * pin and stamping its last primary warning time, with results as RxJava Single or Flowable
 * streams.
 */
package com.cyrinia.app.service.warnings.pinsv3

import com.cyrinia.app.models.warnings.PinV3
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date
import app.pins.FetchPinsRequest
import app.pins.PinRequest

interface PinHandler {

    fun updatePin(pinV3: PinV3): Single<PinV3>

    fun savePrimaryTimestamp(pinV3: PinV3, date: Date)

    fun reportPin(pinRequest: PinRequest, onComplete: (PinV3?) -> Unit): Single<PinV3>
    fun fetchPins(request: FetchPinsRequest): Flowable<List<PinV3>>
    fun getAllPins(): Flowable<List<PinV3>>
}
