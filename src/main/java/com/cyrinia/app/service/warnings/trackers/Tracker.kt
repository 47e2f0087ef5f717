/*
 * Lifecycle contract in which start begins a tracker's work and stop ends it.
 */
package com.cyrinia.app.service.warnings.trackers

interface Tracker {
  fun start()
  fun stop()
}
