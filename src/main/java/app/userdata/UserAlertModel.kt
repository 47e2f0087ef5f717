/*
 * Records a pin alert: each constructor stamps the current time through formatIso8601 and copies
 * the id, type and subtype. The Pin and SpeedCamera constructors convert type codes with toInt and
 * throw if globalId is null.
 */
package app.userdata

import app.utils.formatIso8601
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.models.warnings.SpeedCamera
import java.util.Date

data class UserAlertModel (
    val pinId: String,
    val alertedAt: String,
    val type: Int,
    val subtype: Int
) {

    constructor(pin: Pin): this(pin.globalId!!, Date().formatIso8601(), pin.type.toInt(), pin.subtype.toInt())

    constructor(pin: SpeedCamera): this(pin.globalId!!, Date().formatIso8601(), pin.type.toInt(), pin.subtype.toInt())

    constructor(pinV3: PinV3): this(
        pinId = pinV3.pinId,
        alertedAt = Date().formatIso8601(),
        type = pinV3.type,
        subtype = pinV3.subType
    )
}
