/*
 * Persists settings through PreferenceManager under fixed string keys and reads each value on
 * every access, with no caching. Booleans default to false and integers to 1. The pin area is
 * clamped to 1..8 on write and re-derived on read, where the stored limit factor base can override
 * it.
 */
package app.settings2

import app.preferences.PreferenceManager

import javax.inject.Inject

internal class SudoSettingsStore @Inject constructor(
    private val preferenceManager: PreferenceManager
): SudoSettings {
    override fun setLimitFactorBase(limitFactorBase: Int) {
        preferenceManager.putInt("limit_factor_base", limitFactorBase)
    }

    override fun setAppPermissionsEnabled(enabled: Boolean) {
        preferenceManager.putBoolean("app_permissions", enabled)
    }

    override fun setSudoMapEnabled(enabled: Boolean) {
        preferenceManager.putBoolean("sudo_map_enabled", enabled)
    }

    override fun setSudoLowerAreaForPins(area: Int) {
        // Out-of-range input is clamped rather than rejected: 12 stores 8, and 0 or -3 stores 1.
        if (area > 8) {
            preferenceManager.putInt("sudo_lower_area_for_pins", 8)
        } else if (area < 1) {
            preferenceManager.putInt("sudo_lower_area_for_pins", 1)
        } else {
            preferenceManager.putInt("sudo_lower_area_for_pins", area)
        }
    }

    override val sudoLowerAreaForPins: Int
        get() {
            val sudoLowerAreaForPins = preferenceManager.getInt("sudo_lower_area_for_pins", 1)

            // A larger limit factor base wins and is returned without the 1..8 bound. With base 10
            // and a stored value of 4 the result is 10; with base 1 and a stored value of 4 it is
            // 4.
            return if (limitFactorBase > sudoLowerAreaForPins) {
                limitFactorBase
            } else if (sudoLowerAreaForPins > 8) {
                8
            } else if (sudoLowerAreaForPins >= 1) {
                sudoLowerAreaForPins
            } else {
                1
            }
        }

    override val isSudoMapEnabled: Boolean
        get() = preferenceManager.getBoolean("sudo_map_enabled", false)

    override val isAppPermissionsEnabled: Boolean
        get() = preferenceManager.getBoolean("app_permissions", false)

    val limitFactorBase: Int
        get() = preferenceManager.getInt("limit_factor_base", 1)
}
