/*
 * Contract for sending review pin data, with the timeout defaulting to 30000.
 */
package com.cyrinia.app.utils.analytics.events

import pin.ReviewPinData

interface ReviewPinTracker {
    fun track(reviewPinData: ReviewPinData, timeout: Long = 30000)
}
