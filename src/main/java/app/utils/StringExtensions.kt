package app.utils

import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionImpl
import java.time.Instant
import java.time.format.DateTimeFormatter

/**
 * The value is appended as is, with no URL encoding. Pass isFirst only for the first parameter.
 */
fun String.appendQueryParam(key: String, value: String, isFirst: Boolean = false) : String  {
    val queryPrefix = if(isFirst) "?" else "&"
    return this + "$queryPrefix$key=$value"
}

fun concatStrings(firstStr:String, secondStr:String): String = StringBuilder(firstStr).append(secondStr).toString()

fun String.containsEmoji(): Boolean {
    return Regex("([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])")
        .containsMatchIn(this)
}

// extracts & parses the digits substring from (example) "2x", otherwise returns 0
fun String.parseDigitsOrZero(): Int {
    val digitsStr = this.replace(Regex("[^0-9]"), "")
    // Digits from anywhere are joined, so "1a2" gives 12; more digits than an Int holds give 0.
    return if(digitsStr.isEmpty()) 0 else  digitsStr.toIntOrNull() ?: 0
}

/**
 * Compares dotted version numbers part by part, each part read by parseDigitsOrZero, so "3.100"
 * is above "3.17"; a missing part counts as 0.
 */
fun String.compareVersionTo(other: String): Int {
    val parts = split('.').map { it.parseDigitsOrZero() }
    val otherParts = other.split('.').map { it.parseDigitsOrZero() }
    for (i in 0 until maxOf(parts.size, otherParts.size)) {
        val difference = parts.getOrElse(i) { 0 }.compareTo(otherParts.getOrElse(i) { 0 })
        if (difference != 0) return difference
    }
    return 0
}

fun String.substringBeforeComma() = substringBefore(',')

fun String.substringBeforeDash() = substringBefore('-')

fun String.substringAfterLastComma() = substringAfterLast(',')


/**
 * The device name is checked before deviceHardware, so named devices ignore the hardware code.
 * Anything unmatched gives -1.0.
 */
fun String.hardwareVersion(deviceHardware: String) = when {
    this == CyriniaConnectionImpl.HOPPER_NAME -> 1.0
    this == "CYRINIA2" -> 2.1
    deviceHardware == "1" -> 1.1
    deviceHardware == "2" -> 1.2
    deviceHardware == "3" -> 1.3
    else -> -1.0
}

fun String.hardwareName(deviceHardware: String) = when {
    this == CyriniaConnectionImpl.HOPPER_NAME -> "hopper"
    this == "CYRINIA2" -> "codriver2"
    deviceHardware == "1" -> "cyriniaV1"
    deviceHardware == "2" -> "cyriniaV2"
    deviceHardware == "3" -> "cyriniaV3"
    else -> "unknown"
}

fun String.substringAfterLastDot() = substringAfterLast('.')

//Validate the email
fun String.isValidEmail(): Boolean {
    val emailRegex = ("[a-zA-Z0-9äöüßÄÖÜ@_+.%\\-]{1,256}" +
            "@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{1,62})+").toRegex()
    // matches accepts only a whole address, not a string that merely contains an address-like
    // part; surrounding spaces are ignored.
    return emailRegex.matches(trim())
}

fun String.isoInstantToMillis(): Long {
    val iso8601Format = DateTimeFormatter.ISO_INSTANT

    // Throws DateTimeParseException when the string is not an ISO-8601 instant.
    val parsedInstant = Instant.from(iso8601Format.parse(this))
    return parsedInstant.toEpochMilli()
}

fun String.removeSpaces() = replace(" ", "")
