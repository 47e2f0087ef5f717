package battery

/**
 * Names the band of a device battery level in percent, as MyDevicesPresenter reads it: "high",
 * "medium", "low" or "empty". A level outside 0..100, such as -1 for unknown, has no name.
 */
class BatteryLevelMapper {
    fun getLevelName(batteryLevel: Int): String? = when (batteryLevel) {
        in 75..100 -> "high"
        in 50..74 -> "medium"
        in 25..49 -> "low"
        in 0..24 -> "empty"
        else -> null
    }
}
