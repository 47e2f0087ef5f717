package com.cyrinia.app.service.warnings.pins

import com.cyrinia.app.models.warnings.Pin
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

/**
 * Reactive access to the stored pins.
 */
interface PinRepository {
    /**
     * Observes the pins within the given bounding box.
     */
    fun fetchPinsForArea(north: Double, east: Double, south: Double, west: Double): Flowable<List<Pin>>

    /**
     * Saves the given pins, updating pins that already exist with the same id.
     */
    fun savePins(pins: List<Pin>): Single<List<Pin>>

    /**
     * Returns the given pin if found
     */
    fun getPin(pinId: Long): Maybe<Pin>

    /**
     * Updates the provided pin, inserting it if missing, and emits the stored pin
     */
    fun updatePin(pin: Pin): Single<Pin>

    /**
     * Deletes all Pins.
     */
    fun deleteAll(): Completable

    /**
     * Stores the date of the primary warning for the pin and emits the updated pin
     */
    fun markPrimaryWarned(pin: Pin, date: Date): Single<Pin>

    /**
     * Stores the date of the secondary warning for the pin and emits the updated pin
     */
    fun markSecondaryWarned(pin: Pin, date: Date): Single<Pin>
}
