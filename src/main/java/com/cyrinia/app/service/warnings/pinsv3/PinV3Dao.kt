/*
 * Room queries over the PinV3 table: a live stream of all rows, lookup by _id, insert, update,
 * deletion of every row, and a targeted write of the last_primary_warning column.
 */
package com.cyrinia.app.service.warnings.pinsv3

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cyrinia.app.models.warnings.PinV3
import io.reactivex.Flowable
import java.util.Date

@Dao
interface PinV3Dao {
    @Query("SELECT * FROM PinV3")
    fun getAll(): Flowable<List<PinV3>>

    @Query("SELECT * FROM PinV3 where _id == :id")
    fun queryPin(id: String): PinV3?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(pin: PinV3)

    /**
     * FAIL makes inserting an existing _id throw, so callers look the pin up first.
     */
    @Insert(onConflict = OnConflictStrategy.FAIL)
    fun insert(pin: PinV3)

    @Query("DELETE FROM PinV3")
    fun deleteAll()

    @Query(
        """
        UPDATE PinV3 SET last_primary_warning = :date
        WHERE _id == :id
        """
    )
    fun updateLastPrimaryWarning(id: String?, date: Date?)
}
