package tracking

/**
 * Tracks the app's events with an analytics service. AppLogger takes one but does not call it yet.
 */
interface EventTracker
