package app.pins

import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.WarnResult

/**
 * Keeps Pin along with its warning type
 */
data class PinWarningHolder(val pin: PinV3, var warningType: WarnResult)
