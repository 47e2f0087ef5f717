/*
 * Adds a mutable list extension that removes the first matching element only when the list
 * contains it.
 */
package app.common

class ListUtils {
    companion object {
        fun <T> MutableList<T>.removeIfPresent(item: T) {
            if (this.isNotEmpty() && this.contains(item)) {
                this.remove(item)
            }
        }
    }
}
