package battery

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Last battery level and charging state the connected device reported; -1 until one arrives.
 */
@Singleton
class BatteryRepository @Inject constructor() {
    private var batteryLevel: Int = -1
    private var charging: Boolean = false

    fun getBatteryLevel(): Int = batteryLevel

    fun setBatteryLevel(level: Int) {
        batteryLevel = level
    }

    fun setCharging(charging: Boolean) {
        this.charging = charging
    }
}
