/*
 * Decides whether a speed reading should raise an alert, keeping alarm history in the injected
 * AlarmState. Each call may first clear that state, then asks SpeedService whether the speed
 * exceeds the limit. It alerts when re-armed after a spell below the limit, or otherwise once the
 * cooldown since the last alert has passed.
 */
package com.cyrinia.preventive_warning.manager

import com.cyrinia.preventive_warning.models.AlarmState
import com.cyrinia.preventive_warning.models.WarningSettings
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import speed.SpeedService

class AlertPolicyImpl @Inject constructor(
    private val alarmState: AlarmState,
    private val speedService: SpeedService
) : AlertPolicy {

    /**
     * Limit seen on the previous call, kept so that a change of limit can be detected.
     */
    private var lastMaxSpeed: Int? = null

    override var settings: WarningSettings? = null

    override fun shouldAlert(
        speed: Float,
        maxSpeed: Int,
        date: Date
    ): Boolean {
        settings ?: return false

        // Must run before lastMaxSpeed is overwritten, or the change could not be detected.
        resetIfLimitChanged(maxSpeed)
        lastMaxSpeed = maxSpeed
        resetIfSpeedBelow(speed, maxSpeed)

        val isSpeeding = speedService.isOverLimit(
            alarmType = settings!!.type,
            speed = speed,
            limit = maxSpeed
        )
        // Evaluated before updateWentBelowDate, which clears wentBelowDate while speeding and
        // would then make this false.
        val resetAllowed = canReset(date)
        updateWentBelowDate(isSpeeding, date)

        if (resetAllowed && isSpeeding) {
            alarmState.lastAlertDate = Date()
            return true
        }

        return if (isCooldownElapsed(date)) {
            if (isSpeeding) alarmState.lastAlertDate = Date()
            isSpeeding
        } else false
    }

    fun resetIfSpeedBelow(
        speed: Float,
        maxSpeed: Int
    ) {
        // Speed arrives in m/s and is converted to km/h; e.g. limit 50 with the default 20 percent
        // gives 40, so 10 m/s (36 km/h) clears the state.
        val resetBelowKmh = maxSpeed * (100 - (settings?.resetPercent ?: 20.0)) / 100
        if (speed * 3.6 < resetBelowKmh) {
            alarmState.reset()
        }
    }

    private fun updateWentBelowDate(
        isSpeeding: Boolean,
        date: Date
    ) {
        if (!isSpeeding && alarmState.wentBelowDate == null) {
            alarmState.wentBelowDate = date
        } else if (isSpeeding) {
            alarmState.wentBelowDate = null
        }
    }

    private fun resetIfLimitChanged(maxSpeed: Int) {
        // Reset all flags in case the max speed has changed
        if (
            lastMaxSpeed != null && lastMaxSpeed != maxSpeed
        ) {
            alarmState.reset()
        }
    }

    internal fun canReset(date: Date): Boolean {
        // Never re-armed until speed has dropped below the limit; with no alert yet, any drop
        // re-arms.
        val wentBelow = alarmState.wentBelowDate ?: return false
        alarmState.lastAlertDate ?: return true

        // Re-armed once speed has stayed below the limit for resetFrequency seconds.
        return (date.time - wentBelow.time) / 1_000 >= (settings?.resetFrequency ?: 0.0)
    }

    internal fun isCooldownElapsed(date: Date): Boolean {
        val lastAlert = alarmState.lastAlertDate ?: return true

        // Strictly after the last alert plus maxAlertFrequency truncated to whole seconds, e.g.
        // 5.9 gives 5.
        return date.time > addSeconds(
            lastAlert,
            settings?.maxAlertFrequency?.toInt() ?: 0
        ).time
    }

    private fun addSeconds(date: Date, seconds: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.SECOND, seconds)
        return calendar.time
    }
}
