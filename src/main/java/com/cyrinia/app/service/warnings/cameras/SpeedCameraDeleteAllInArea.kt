/*
 * Wraps an area delete as a function taking the database; the four bounds pass unchanged to the
 * DAO's deleteInArea query.
 */
package com.cyrinia.app.service.warnings.cameras

import com.cyrinia.app.models.database.TrafikAlarmDatabase

class SpeedCameraDeleteAllInArea(
    private val north: Double,
    private val east: Double,
    private val south: Double,
    private val west: Double
) : (TrafikAlarmDatabase) -> Unit {
    override fun invoke(database: TrafikAlarmDatabase) {
        database.speedCameraDao.deleteInArea(north, east, south, west)
    }

}
