/*
 * Room data access for the SpeedCamera table: reactive Flowable reads of all rows or of a bounding
 * box, a blocking lookup by id, inserts, and deletes by id, by area or of everything. It also
 * updates the two warning timestamps for one camera id and lists all stored ids.
 */
package com.cyrinia.app.service.warnings.cameras

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cyrinia.app.models.warnings.SpeedCamera
import io.reactivex.Flowable
import java.util.Date

@Dao
interface SpeedCameraDao {
    @Query(
        """
        DELETE FROM SpeedCamera WHERE _id IN(:deleteditems)
    """
    )
    fun deleteByIds(deleteditems: List<Long>?)

    @Query(
        """SELECT * FROM SpeedCamera"""
    )
    fun getAll(): Flowable<List<SpeedCamera>>

    /**
     * Latitude must be given with south no greater than north, because BETWEEN with a larger lower
     * bound matches nothing. The CASE orders the longitude bounds, so west 12, east 10 and west
     * 10, east 12 both select longitudes from 10 to 12.
     */
    @Query(
        """
        SELECT * FROM SpeedCamera WHERE
            latitude BETWEEN :south AND :north AND
            CASE WHEN :west < :east THEN
            longitude BETWEEN :west AND :east
            ELSE longitude BETWEEN :east AND :west END
    """
    )
    fun queryInArea(
        north: Double,
        east: Double,
        south: Double,
        west: Double
    ): Flowable<List<SpeedCamera>>

    @Query(
        """SELECT * FROM SpeedCamera where _id == :id"""
    )
    /**
     * Returns null when no row has this id.
     */
    fun getById(id: Long): SpeedCamera?

    @Insert(onConflict = OnConflictStrategy.FAIL)
    fun insert(camera: SpeedCamera)

    @Query(
        """DELETE FROM SpeedCamera"""
    )
    fun deleteAll()

    /**
     * Uses the same box test as queryInArea, so a box passed to both deletes exactly the rows that
     * query would return.
     */
    @Query(
        """
        DELETE FROM SpeedCamera WHERE latitude BETWEEN :south AND :north
        AND CASE WHEN :west < :east THEN
            longitude BETWEEN :west AND :east
            ELSE longitude BETWEEN :east AND :west END
    """
    )
    fun deleteInArea(
        north: Double,
        east: Double,
        south: Double,
        west: Double
    )

    @Query(
        """
        UPDATE SpeedCamera SET last_secondary_warning = :date
        WHERE _id == :id
        """
    )
    fun updateSecondaryWarned(
        id: Long,
        date: Date?
    )


    @Query(
        """
        UPDATE SpeedCamera SET last_primary_warning = :date
        WHERE _id == :id
        """
    )
    fun updatePrimaryWarned(
        id: Long,
        date: Date?
    )

    @Query(
        """
        SELECT _id from SpeedCamera
    """
    )
    fun getIds():List<Long>
}
