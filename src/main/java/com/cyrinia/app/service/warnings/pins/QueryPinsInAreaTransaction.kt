/*
 * Reads once, without observing, the pins in a bounding box that have no line positions and are
 * either public or were created in the last 900 seconds.
 */
package com.cyrinia.app.service.warnings.pins

import com.cyrinia.app.models.database.TrafikAlarmDatabase
import com.cyrinia.app.models.warnings.Pin

internal class QueryPinsInAreaTransaction(private val north: Double,
                                          private val east: Double,
                                          private val south: Double,
                                          private val west: Double
)
    : (TrafikAlarmDatabase) -> List<Pin> {
    override fun invoke(db: TrafikAlarmDatabase) : List<Pin> =
            db.pinDao.getPinsInArea(north, east, south, west)
}
