/*
 * A sealed marker type whose only case is the Empty object.
 */
package app.common2

internal sealed interface Sentinel {
    object Empty: Sentinel
}
