/*
 * Top-level entry points that only forward to `ComparisonCore` and the `FloatComparisons`
 * companion. Callers can use the plain function names without naming those classes.
 */
package util.ordering

fun <T> compareBySelectors(vararg selectors: (T) -> Comparable<*>?): Comparator<T> =
    ComparisonCore.compareBySelectors(*selectors)

fun <T : Comparable<T>> compareNaturally(a: T, b: T): Int =
    ComparisonCore.compareNaturally(a, b)

fun <T : Comparable<T>> naturalOrderComparator(): Comparator<T>
        = ComparisonCore.naturalOrderComparator()

fun maxOf(a: Float, vararg other: Float): Float = FloatComparisons.maxOf(a, *other)

fun minOf(a: Float, vararg other: Float): Float = FloatComparisons.minOf(a, *other)
