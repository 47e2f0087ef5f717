/*
 * Wraps the DAO's full-table read as a function of the database, returning the Flowable through
 * which Room emits the camera list.
 */
package com.cyrinia.app.service.warnings.cameras

import com.cyrinia.app.models.database.TrafikAlarmDatabase
import com.cyrinia.app.models.warnings.SpeedCamera
import io.reactivex.Flowable

/**
 * Get all SpeedCamera objects
 */
class SpeedCameraGetAll : (TrafikAlarmDatabase) -> Flowable<List<SpeedCamera>> {
    override fun invoke(database: TrafikAlarmDatabase): Flowable<List<SpeedCamera>> =
        database.speedCameraDao.getAll()
}
