/*
 * Data class that wraps a single integer state value, with value-based equality.
 */
package app.update

data class State(
    val state: Int
)
