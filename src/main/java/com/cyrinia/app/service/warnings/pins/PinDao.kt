/*
 * Room access to the Pin table. Reads either return a value once or return a Flowable that
 * re-emits when the table changes. Writes are single statements keyed by _id or by a bounding box.
 * Every area query uses one box: latitude between south and north, and longitude between west and
 * east in either order. The two update statements differ only in whether vote counts and vote
 * dates are overwritten. Neither touches ignore, lastVotedTimestamp or the warning dates, which
 * each have their own setter.
 */
package com.cyrinia.app.service.warnings.pins

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cyrinia.app.models.warnings.Pin
import io.reactivex.Flowable
import java.util.Date

@Dao
interface PinDao {

    @Query("SELECT * FROM Pin")
    fun getAllPins(): Flowable<List<Pin>>

    /**
     * Returns a one-off snapshot of the area. It keeps only pins without line positions (null or
     * empty string) that were created in the last 900 seconds or are public. createdTimestamp is
     * divided by 1000 to compare it with STRFTIME's Unix seconds. For example, a private pin
     * created 600 s ago passes, and one created 1000 s ago does not.
     */
    @Query(
        "\n" +
                "        SELECT * FROM Pin WHERE\n" +
                "            ((createdTimestamp/1000) > STRFTIME('%s', 'NOW') - 900 OR public == 1)\n" +
                "            AND (linePositions IS NULL OR linePositions == \"\")\n" +
                "            AND latitude BETWEEN :south AND :north AND\n" +
                "            CASE WHEN :west < :east THEN\n" +
                "            longitude BETWEEN :west AND :east\n" +
                "            ELSE longitude BETWEEN :east AND :west END\n" +
                "    "
    )
    fun getPinsInArea(north: Double, east: Double, south: Double, west: Double): List<Pin>

    @Query("SELECT * FROM Pin where _id == :id")
    fun getPinById(id: Long): Pin?

    @Query("DELETE FROM Pin")
    fun deleteAll()

    /**
     * Removes every row in the box, regardless of ignore flag or age. Longitude order is
     * normalised: west=20, east=10 and west=10, east=20 both match 10..20. Latitude is not
     * normalised, so a south above north matches nothing.
     */
    @Query(
        "\n" +
                "        DELETE FROM Pin WHERE latitude BETWEEN :south AND :north\n" +
                "        AND CASE WHEN :west < :east THEN\n" +
                "            longitude BETWEEN :west AND :east\n" +
                "            ELSE longitude BETWEEN :east AND :west END\n" +
                "    "
    )
    fun deleteAllInArea(north: Double, east: Double, south: Double, west: Double)

    /**
     * Uses the same box as deleteAllInArea, but keeps rows whose _id is in ignoredIds.
     */
    @Query(
        "\n" +
                "        DELETE FROM Pin WHERE _id NOT IN(:ignoredIds)\n" +
                "        AND latitude BETWEEN :south AND :north\n" +
                "        AND CASE WHEN :west < :east THEN\n" +
                "            longitude BETWEEN :west AND :east\n" +
                "            ELSE longitude BETWEEN :east AND :west END\n" +
                "    "
    )
    fun deleteNotIgnoredInArea(ignoredIds: List<Long>, north: Double, east: Double, south: Double, west: Double)


    /**
     * Overwrites type, position, address, line data and the public flag of one row, keeping its
     * vote counts and vote dates. No row changes if the id is absent.
     */
    @Query("\n" + "        UPDATE Pin SET\n"
            + "            type = :type,\n"
            + "            latitude = :latitude,\n"
            + "            longitude = :longitude,\n"
            + "            address = :address,\n"
            + "            createdTimestamp = :createdTimestamp,\n"
            + "            lineType = :lineType,\n"
            + "            linePositions = :linePositions,\n"
            + "            public = :isPublic\n"
            + "        WHERE\n"
            + "            _id == :id\n"
            + "    ")
    fun updatePinDetails(id:Long, type:Int ,latitude:Double ,
                         longitude:Double ,address:String? , createdTimestamp:Date ,
                         lineType:String? ,linePositions:String? ,isPublic:Boolean)

    @Query("\n" + "        UPDATE Pin SET ignore = :ignored\n" + "        WHERE _id == :id\n" + "        ")
    fun setIgnored(id: Long, ignored: Boolean)

    /**
     * Works like updatePinDetails, but also overwrites denyCount, confirmCount and the last
     * confirm and deny dates.
     */
    @Query(
        "\n" +
                "        UPDATE Pin SET\n" +
                "            type = :type,\n" +
                "            latitude = :latitude,\n" +
                "            longitude = :longitude,\n" +
                "            address = :address,\n" +
                "            createdTimestamp = :createdTimestamp,\n" +
                "            lineType = :lineType,\n" +
                "            linePositions = :linePositions,\n" +
                "            denyCount  = :denyCount,\n" +
                "            confirmCount = :confirmCount,\n" +
                "            lastConfirmTimestamp = :lastConfirmTimestamp,\n" +
                "            lastDenyTimestamp = :lastDenyTimestamp,\n" +
                "            public = :isPublic\n" +
                "        WHERE\n" +
                "            _id == :id\n" +
                "    "
    )
    fun updatePinWithVotes(
        id: Long,
        type: Int,
        latitude: Double,
        longitude: Double,
        address: String?,
        createdTimestamp: Date,
        lineType: String?,
        linePositions: String?,
        denyCount: Int,
        confirmCount: Int,
        lastConfirmTimestamp: Date?,
        lastDenyTimestamp: Date?,
        isPublic: Boolean
    )

    /**
     * Observes the same box as the delete queries, with no age, public or line filter. It re-emits
     * the list whenever the Pin table changes.
     */
    @Query(
        "\n" +
                "        SELECT * FROM Pin WHERE latitude BETWEEN :south AND :north AND\n" +
                "            CASE WHEN :west < :east THEN\n" +
                "            longitude BETWEEN :west AND :east\n" +
                "            ELSE longitude BETWEEN :east AND :west END\n" +
                "    "
    )
    fun observePinsInArea(north: Double, east: Double, south: Double, west: Double): Flowable<List<Pin>>

    /**
     * FAIL makes inserting an existing _id throw SQLiteConstraintException instead of replacing
     * the row.
     */
    @Insert(onConflict = OnConflictStrategy.FAIL)
    fun insertPin(pin: Pin)

    @Query(
        "\n" +
                "        DELETE FROM Pin WHERE _id IN(:deteledIds)\n" +
                "    "
    )
    fun deleteByIds(deteledIds: List<Long>)

    @Query(
    "\n" + "        UPDATE Pin SET lastVotedTimestamp = :date\n" + "        WHERE _id == :id\n" + "        ")
    fun setLastVotedTimestamp(id: Long, date: Date)

    @Query(
        "\n" + "        UPDATE Pin SET last_primary_warning = :date\n" + "        WHERE _id == :id\n" +
                "        "
    )
    fun setLastPrimaryWarning(id: Long, date: Date)

    @Query("\n" + "        UPDATE Pin SET last_secondary_warning = :date\n" + "        WHERE _id == :id\n"
            + "        ")
    fun setLastSecondaryWarning(id: Long, date: Date)
}
