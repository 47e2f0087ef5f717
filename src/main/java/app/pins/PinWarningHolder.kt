package app.pins

import com.cyrinia.app.models.warnings.Pin2
import com.cyrinia.app.service.warnings.WarnResult

/**
 * Keeps Pin along with its warning type
 */
data class PinWarningHolder(val pin: Pin2, var warningType: WarnResult)
