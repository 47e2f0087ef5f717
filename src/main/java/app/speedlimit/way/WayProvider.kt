/*
 * Declares no members of its own, so it offers exactly what WayReader does.
 */
package app.speedlimit.way

interface WayProvider: WayReader {
}
