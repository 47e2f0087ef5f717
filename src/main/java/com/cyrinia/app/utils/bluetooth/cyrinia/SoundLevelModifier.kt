package com.cyrinia.app.utils.bluetooth.cyrinia

import android.os.SystemClock
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.service.warnings.WarningSoundSettings
import javax.inject.Inject
import app.preferences.PreferenceManager

class SoundLevelModifier @Inject constructor(
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val soundLevelRepository: WarningSoundSettings,
    private val preferenceManager: PreferenceManager
) : (SoundPattern) -> SoundPattern {
    override fun invoke(sounds: SoundPattern): SoundPattern {
        val lastBatteryLow = preferenceManager.getLong("last_battery_low_notification")

        // True while the last low battery notification is less than ten minutes old; a time
        // stored before a reboot lies in the future and does not count
        val withinAllowedTime = lastBatteryLow >= 0 && SystemClock.elapsedRealtime() - lastBatteryLow in 0L until 10 * 60000L
        var modifier = soundLevelRepository.getSoundLevel()
        // A device named "1", or a recent battery warning while the level is not 0, forces level
        // 1. A device named "1" overrides even level 0.
        if (cyriniaDeviceStateProvider.connection.deviceName == "1" || withinAllowedTime && modifier != 0) {
            modifier = 1
        }

        // Level 0 mutes; each level above 1 raises the first value of every pair by 85
        val sequence = if (modifier == 0) {
            // Repetitions are kept even when muted.
            listOf<Pair<Int, Int>>()
        } else {
            // For example, level 3 turns (10, 5) into (180, 5); level 1 leaves pairs unchanged.
            sounds.sequence.map { (first, second) -> (first + (modifier - 1) * 85) to second }
        }

        return SoundPattern(sequence.toTypedArray(), sounds.repetitions)
    }
}
