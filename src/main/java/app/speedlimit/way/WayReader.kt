/*
 * Adds no members to WayCore, so it exposes only what WayCore declares.
 */
package app.speedlimit.way

interface WayReader: WayCore {

}
