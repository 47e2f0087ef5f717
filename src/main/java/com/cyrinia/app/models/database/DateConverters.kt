/*
 * Lets Room store Date values as epoch-millisecond Long columns and read them back, with null
 * passing through both ways.
 */
package com.cyrinia.app.models.database

import androidx.room.TypeConverter
import java.util.Date

/**
 * App database type converters
 */
internal class DateConverters {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    fun toLong(date: Date?): Long? {
        return date?.time?.toLong()
    }
}
