/*
 * Stamps the pin's lastVotedTimestamp with the current time and returns the re-read row. Only
 * pin.id is used from the passed pin.
 */
package com.cyrinia.app.service.warnings.pins

import com.cyrinia.app.models.database.TrafikAlarmDatabase
import com.cyrinia.app.models.warnings.Pin
import java.util.Date

internal class SetPinVotedTransaction(private val pin: Pin): (TrafikAlarmDatabase) -> Pin {
    override fun invoke(db: TrafikAlarmDatabase): Pin {
        val date = Date()
        db.pinDao.setLastVotedTimestamp(pin.id, date)
        return db.pinDao.getPinById(pin.id)!!
    }

}
