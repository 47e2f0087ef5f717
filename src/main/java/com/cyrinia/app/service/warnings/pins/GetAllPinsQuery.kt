/*
 * Wraps the full-table pin query as a function of the database. The Flowable re-emits every stored
 * pin.
 */
package com.cyrinia.app.service.warnings.pins

import com.cyrinia.app.models.database.TrafikAlarmDatabase
import com.cyrinia.app.models.warnings.Pin
import io.reactivex.Flowable

internal class GetAllPinsQuery : (TrafikAlarmDatabase) -> Flowable<List<Pin>> {
    override fun invoke(db: TrafikAlarmDatabase) = db.pinDao.getAllPins()

}
