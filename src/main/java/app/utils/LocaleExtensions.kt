package app.utils

import java.util.Locale

// Countries that do not use the metric system return false
fun Locale.isMetricCountry(): Boolean {
    // The country code is upper-cased before matching, and an empty country code counts as metric.
    return when(country.uppercase(this)){
        "US", "MM", "LR", "UK", "KY", "BZ", "GB", "PW", "BS" -> false
        else -> true
    }
}
