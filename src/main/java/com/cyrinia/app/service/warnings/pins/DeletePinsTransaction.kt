/*
 * Deletes the pins whose ids are listed. Ids with no matching row simply match nothing.
 */
package com.cyrinia.app.service.warnings.pins

import com.cyrinia.app.models.database.TrafikAlarmDatabase

internal class DeletePinsTransaction(private val deletedItems: List<Long>) : (TrafikAlarmDatabase) -> Unit {
    override fun invoke(db: TrafikAlarmDatabase) {
        db.pinDao.deleteByIds(deletedItems)
    }
}
