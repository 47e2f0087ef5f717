package app.speedlimit.way

/**
 * Common base of the way reader, provider and store; they declare no members of their own.
 */
interface WayCore
