/*
 * Feeds speeds in km/h and speed limits to an AlertPolicyImpl and checks which calls raise an
 * alert. The alerts helper divides each km/h by 3.6 to get m/s and passes the same date to every
 * call. The cooldown is therefore tested by moving that date.
 */
package com.cyrinia.preventive_warning.manager

import com.cyrinia.preventive_warning.models.AlarmState
import com.cyrinia.preventive_warning.models.WarningSettings
import com.cyrinia.preventive_warning.models.WarningType
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import speed.SpeedService

class AlertPolicyTest {

    /**
     * Each policy gets a fresh AlarmState, so no alert state carries over between tests.
     */
    private fun policy(type: WarningType) =
        AlertPolicyImpl(AlarmState(), SpeedService()).apply { settings = WarningSettings(type) }

    private fun AlertPolicyImpl.alerts(vararg kmhAndLimit: Pair<Int, Int>, date: Date = Date()) =
        kmhAndLimit.map { (kmh, limit) -> shouldAlert(kmh / 3.6f, limit, date) }

    @Test
    fun slowingBelowTheMarginRearmsTheAlertElseTheCooldownHolds() {
        val policy = policy(WarningType.Absolute(0.0))
        // 45 is under the limit but not 20 % under it: no reset. 35 is: the next speeding alerts.
        assertEquals(
            listOf(true, false, false, false, true, false),
            policy.alerts(70 to 50, 45 to 50, 70 to 50, 35 to 50, 70 to 50, 70 to 50),
        )
        // The 180 s cooldown over, speeding alerts again.
        assertEquals(listOf(true), policy.alerts(70 to 50, date = Date(System.currentTimeMillis() + 181_000)))
    }

    @Test
    fun speedingAgainAfterHalfAMinuteUnderTheLimitAlertsInsideTheCooldown() {
        val policy = policy(WarningType.Absolute(0.0))
        val start = 1_700_000_000_000
        // Both calls share the fixed instant start, given in milliseconds.
        assertEquals(listOf(true, false), policy.alerts(70 to 50, 45 to 50, date = Date(start)))
        // 30 s later is still inside the 180 s cooldown, yet this call alerts because the speed
        // dropped under the limit in between.
        assertEquals(listOf(true), policy.alerts(70 to 50, date = Date(start + 30_000)))
    }

    @Test
    fun relativeExceedAlertsOnlyAboveTheLimitPlusItsPercentage() {
        // Relative 10 % on a 50 limit puts the threshold at 55, so 54 stays quiet and 57 alerts.
        assertEquals(listOf(false, true), policy(WarningType.Relative(10.0)).alerts(54 to 50, 57 to 50))
    }
}
