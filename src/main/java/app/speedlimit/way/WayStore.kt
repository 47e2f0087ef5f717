/*
 * Extends WayCore and nests a sealed WayStoreEntry interface that also extends WayCore.
 */
package app.speedlimit.way

interface WayStore: WayCore {

    sealed interface WayStoreEntry: WayCore

}
