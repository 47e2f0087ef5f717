/*
 * Finds the last value a stepped Int or Long progression actually reaches, using a modulo that
 * stays non-negative for negative operands.
 */
package app.util

private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

private fun mod(a: Int, b: Int): Int {
    val mod = a % b
    // Kotlin's % keeps the dividend's sign, so -1 % 3 is -1, and adding b gives 2.
    return if (mod >= 0) mod else mod + b
}

private fun differenceModuloLong(a: Long, b: Long, c: Long): Long = modLong(modLong(a, c) - modLong(b, c), c)

private fun modLong(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}

// Last element actually reached when stepping from start towards end.
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // Example: start 1, end 9, step 3 gives differenceModulo(9, 1, 3) = 2, so the result is 7 (1,
    // 4, 7).
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

fun getProgressionLastElementLong(start: Long, end: Long, step: Long): Long = when {
    step > 0 -> if (start >= end) end else end - differenceModuloLong(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModuloLong(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}
