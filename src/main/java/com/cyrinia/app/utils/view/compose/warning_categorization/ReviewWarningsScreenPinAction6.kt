/*
 * Defines a private callback taking a ReviewPin, an Int and a nullable Int that ignores all three.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import app.review.pin.ReviewPin

private object ReviewWarningsScreenPinAction6 : Function3<ReviewPin, Int, Int?, Unit> {
    override fun invoke(pin: ReviewPin, p2: Int, p3: Int?): Unit = Unit
}
