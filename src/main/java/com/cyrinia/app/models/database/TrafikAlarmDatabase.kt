/*
 * Declares the Room database over the Pin, SpeedCamera and PinV3 tables at schema version 28, with
 * schema export on. It exposes one DAO per table as abstract properties, which Room implements in
 * its generated subclass.
 */
package com.cyrinia.app.models.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.service.warnings.cameras.SpeedCameraDao
import com.cyrinia.app.service.warnings.pins.PinDao
import com.cyrinia.app.service.warnings.pinsv3.DoubleListConverter
import com.cyrinia.app.service.warnings.pinsv3.PinV3Dao

/**
 * TrafikAlarmDatabase with Pin and SpeedCamera tables.
 */
@Database(
    entities = [Pin::class, SpeedCamera::class,
        PinV3::class],
    exportSchema = true,
    version = 28
)
/**
 * Registering converters at database level makes them apply to every entity and DAO here, so Date
 * fields are stored as Long columns.
 */
@TypeConverters(
    DateConverters::class, DoubleListConverter::class
)
abstract class TrafikAlarmDatabase : RoomDatabase() {
    abstract val pinDao: PinDao

    abstract val speedCameraDao: SpeedCameraDao

    abstract val pinV3Dao: PinV3Dao


}
