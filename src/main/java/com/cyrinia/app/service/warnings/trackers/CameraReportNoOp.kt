/*
 * Accepts two strings and does nothing with them.
 */
package com.cyrinia.app.service.warnings.trackers

internal object CameraReportNoOp : (String, String) -> Unit {

    override fun invoke(p1: String, p2: String) = Unit
  }
