/*
 * Formats a Date as a date-only string in the default locale and zone, or as a UTC timestamp with
 * milliseconds.
 */
package app.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.formatDate(): String = SimpleDateFormat(
    "yyyy-MM-dd", Locale.getDefault()
).format(this)


fun Date.formatIso8601(): String {
    val dateFormat: DateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH
    )
    // UTC makes the literal Z suffix accurate.
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")

    return dateFormat.format(this)
}
