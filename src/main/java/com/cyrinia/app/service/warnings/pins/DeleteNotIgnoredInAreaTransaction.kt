/*
 * Deletes every pin in a bounding box except the pins passed in, whose ids are kept. When the list
 * is empty, no query runs.
 */
package com.cyrinia.app.service.warnings.pins

import com.cyrinia.app.models.database.TrafikAlarmDatabase
import com.cyrinia.app.models.warnings.Pin

internal class DeleteNotIgnoredInAreaTransaction (
    private val pins: List<Pin>,
    private val north: Double,
    private val east: Double,
    private val south: Double,
    private val west: Double) : (TrafikAlarmDatabase) -> Unit {
    override fun invoke(db: TrafikAlarmDatabase) {
        val ids = pins.map { it.id }
        if(ids.isNotEmpty()) {
            db.pinDao.deleteNotIgnoredInArea(ids, north, east, south, west)
        }
    }
}
