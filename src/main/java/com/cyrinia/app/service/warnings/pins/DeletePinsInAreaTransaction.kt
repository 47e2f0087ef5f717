/*
 * Deletes every stored pin inside a bounding box, whatever its age, public flag or ignore flag. It
 * is wrapped as a function that a caller applies to the database.
 */
package com.cyrinia.app.service.warnings.pins

import com.cyrinia.app.models.database.TrafikAlarmDatabase

internal class DeletePinsInAreaTransaction(private val north: Double,
                                           private val east: Double,
                                           private val south: Double,
                                           private val west: Double
)
    : (TrafikAlarmDatabase) -> Unit {
    override fun invoke(db: TrafikAlarmDatabase) {
        db.pinDao.deleteAllInArea(north, east, south, west)
    }
}
