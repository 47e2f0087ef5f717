/*
 * Wraps a lookup by the stored camera id as a function of the database, yielding null when no
 * camera has that id.
 */
package com.cyrinia.app.service.warnings.cameras

import com.cyrinia.app.models.database.TrafikAlarmDatabase
import com.cyrinia.app.models.warnings.SpeedCamera

/**
 * Get a single SpeedCamera object
 */
class SpeedCameraQuerySpeedCamera(
    private val cameraId: Long
) : (TrafikAlarmDatabase) -> SpeedCamera? {
    override fun invoke(database: TrafikAlarmDatabase): SpeedCamera? =
        database.speedCameraDao.getById(cameraId)
}
