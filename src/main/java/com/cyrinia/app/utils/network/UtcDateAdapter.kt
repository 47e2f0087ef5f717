/*
 * Gson adapter that writes and reads Date values as UTC timestamp strings with millisecond
 * precision and a literal Z suffix. Both directions share one SimpleDateFormat.
 */
package com.cyrinia.app.utils.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UtcDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    private val dateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        Locale.US
    )

    init {
        // The pattern's 'Z' is a quoted literal, not a zone field, so the formatter's own zone
        // must be UTC for the text to be correct.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): Date {
        // SimpleDateFormat keeps mutable state and is not thread-safe, so both methods lock the
        // shared instance.
        synchronized(dateFormat) {
            try {
                return dateFormat.parse(jsonElement.asString)
            } catch (e: ParseException) {
                throw JsonParseException(e)
            }
        }
    }

    override fun serialize(
        date: Date,
        type: Type,
        jsonSerializationContext: JsonSerializationContext
    ): JsonElement {
        synchronized(dateFormat) {
            return JsonPrimitive(dateFormat.format(date))
        }
    }
}
