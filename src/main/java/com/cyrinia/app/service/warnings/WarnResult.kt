/*
 * Models a warning outcome as one of three sealed variants: a pin result or secondary result
 * carrying speed and distance, or a code result carrying only a reason code. Equality and hashing
 * by reason code apply only between CodeResults; every other comparison falls back to identity.
 * toString gives a short label built from the code or the distance.
 */
package com.cyrinia.app.service.warnings

import timber.log.Timber

/**
 * Reason code given to the variants that carry speed and distance instead of a code.
 */
private const val UNKNOWN = -1

/**
 * Contains all the possible warn results.
 */
sealed class WarnResult(
    private val userSpeedMps: Float = 0f,
    private val distanceToPinMeters: Float = 0f,
    val reasonCode: Int
) {

    class PinResult(
        userSpeedMps: Float,
        distanceToPinMeters: Float,
        from: String = "",
        pinID: String = ""
    ) : WarnResult(
        userSpeedMps = userSpeedMps,
        distanceToPinMeters = distanceToPinMeters,
        reasonCode = UNKNOWN
    )

    class CodeResult(
        reasonCode: Int,
    ) : WarnResult(
        reasonCode = reasonCode
    )

    class SecondaryResult(
        userSpeedMps: Float,
        distanceToPinMeters: Float
    ) : WarnResult(
        userSpeedMps = userSpeedMps,
        distanceToPinMeters = distanceToPinMeters,
        reasonCode = UNKNOWN
    ) {
        init {
            Timber.d("qqq creating Secondary warn")
        }
    }

    companion object {}

    /**
     * Two CodeResults are equal when their codes match, so two CodeResult(5) instances are equal;
     * any other pairing uses Any's identity check.
     */
    override fun equals(other: Any?): Boolean {
        if (this is CodeResult && other is CodeResult) {
            return reasonCode == other.reasonCode
        }

        return super.equals(other)
    }

    override fun hashCode(): Int {
        if (this is CodeResult) {
            return reasonCode.hashCode()
        }

        return super.hashCode()
    }

    /**
     * Inside with, this is the class simple name, so CodeResult(5) prints N5 and a PinResult 42.7
     * m away prints PinResult(42m), since toInt truncates.
     */
    override fun toString(): String {
        return with(this::class.simpleName) {
            when (this@WarnResult) {
                is CodeResult -> "N$reasonCode"
                else -> "$this(${distanceToPinMeters.toInt()}m)"
            }
        }
    }
}
