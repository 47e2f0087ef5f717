package localpins

import com.cyrinia.app.models.warnings.PinV3
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the pins the user reported on this device that came back with an expiry, so that a later
 * button press on one of them reports it again instead of confirming it.
 */
@Singleton
class LocalPinsHandler @Inject constructor() {

    private val pins = mutableMapOf<String, PinV3>()

    fun addPin(pin: PinV3) {
        pins[pin.pinId] = pin
    }

    fun containsPin(pinId: String): Boolean = pins.containsKey(pinId)

    /**
     * The fetched pins as the area's pins. Their direction is matched against the user's heading on
     * every fix by the warning evaluator, which has the location this list lacks.
     */
    fun filterPinsBasedOnDirection(pins: List<PinV3>): List<PinV3> = pins
}
