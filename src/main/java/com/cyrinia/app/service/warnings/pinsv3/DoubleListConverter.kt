/*
 * Lets Room store a list of doubles as one JSON array string and read it back, using a new Gson
 * per call.
 */
package com.cyrinia.app.service.warnings.pinsv3

import androidx.room.TypeConverter
import com.google.gson.Gson

class DoubleListConverter {
    @TypeConverter
    fun toDoubleList(value: String): List<Double> = Gson().fromJson(value, Array<Double>::class.java).toList()

    @TypeConverter
    fun fromDoubleList(value: List<Double>): String = Gson().toJson(value)
}
