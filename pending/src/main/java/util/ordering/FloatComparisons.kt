/*
 * Folds varargs floats through `Math.max` and `Math.min`. For example, `maxOf(1f, 3f, 2f)` gives
 * `3f`, and any NaN argument makes the result NaN.
 */
package util.ordering

open class FloatComparisons : ComparisonCore() {
    companion object {
        fun maxOf(a: Float, vararg other: Float): Float {
            var max = a
            other.forEach {
                max = Math.max(max, it)
            }
            return max
        }

        fun minOf(a: Float, vararg other: Float): Float {
            var min = a
            other.forEach {
                min = Math.min(min, it)
            }
            return min
        }
    }
}
