/*
 * Declares the reactive operations on stored speed cameras: deletes and inserts, marking a camera
 * as warned at a date, area queries and listing ids. Single, Maybe and Completable results signal
 * one-shot work, and Flowable signals a stream.
 */
package com.cyrinia.app.service.warnings.cameras

import com.cyrinia.app.models.warnings.SpeedCamera
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

interface SpeedCameraRepository {
    fun deleteByIds(deletedItems: List<Long>): Completable

    fun insertCameras(cameras: List<SpeedCamera>): Single<List<SpeedCamera>>

    fun setSecondaryWarned(item: SpeedCamera, date: Date): Maybe<SpeedCamera>

    fun setPrimaryWarned(item: SpeedCamera, date: Date): Maybe<SpeedCamera>

    fun deleteAll(): Completable

    fun fetchForArea(
        north: Double,
        east: Double,
        south: Double,
        west: Double
    ): Flowable<List<SpeedCamera>>

    fun getIds(): Single<List<Long>>
}
