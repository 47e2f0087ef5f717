/*
 * Sets a pin's ignore flag and returns the pin re-read from the database. The !! throws if no row
 * has that id.
 */
package com.cyrinia.app.service.warnings.pins

import com.cyrinia.app.models.database.TrafikAlarmDatabase
import com.cyrinia.app.models.warnings.Pin

internal class SetPinIgnoredTransaction(private val pinId: Long, private val ignored: Boolean) : (TrafikAlarmDatabase) -> Pin {
    override fun invoke(db: TrafikAlarmDatabase): Pin {
        db.pinDao.setIgnored(pinId, ignored)
        return db.pinDao.getPinById(pinId)!!
    }
}
