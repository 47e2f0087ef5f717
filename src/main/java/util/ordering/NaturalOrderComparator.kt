/*
 * Compares using `compareTo`. `reversed()` returns the reverse singleton instead of a new wrapper.
 */
package util.ordering

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
