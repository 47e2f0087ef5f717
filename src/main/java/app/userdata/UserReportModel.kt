package app.userdata

import app.utils.formatIso8601
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.Warning
import java.util.Date

data class UserReportModel(
    val pinId: String?,
    val type: Int,
    val reportedAt: String
) {
    /**
     * For example, warning id 42 is sent as "e:42"; PinV3 ids are sent unchanged.
     */
    constructor(warnItem: Warning): this(
        pinId = "e:" + warnItem.id, // include prefix
        type = warnItem.normalizedType,
        reportedAt = Date().formatIso8601()
    )

    /**
     * reportedAt is the moment of construction, not any time taken from the pin.
     */
    constructor(pinV3: PinV3): this(
        pinId = pinV3.pinId,
        type = pinV3.type,
        reportedAt = Date().formatIso8601()
    )
}
