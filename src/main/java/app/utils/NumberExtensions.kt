/*
 * Treats null or floats under 0.0001 in magnitude as zero, and clamps negative ints to 0.
 */
package app.utils

import kotlin.math.abs

fun  Float?.isNullOrAlmostZero() = this?.isAlmostZero()?: true

fun Float.isAlmostZero(): Boolean{
    val margin =  0.00010
    return abs(this) < margin
}


fun Int.coerceNonNegative(): Int = if (this > 0) this else 0

fun  Float?.isNotNullOrAlmostZero() = !isNullOrAlmostZero()
