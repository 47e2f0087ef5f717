package app.warnings.notify

import android.location.Location
import app.notification.model.WarnEventNotificationData
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarnResult

/**
 * Turns a [Warning] into the data shown in a warning notification.
 */
interface WarningFormatterContract {
  /**
   * Builds notification data for a warning, with the title's distance measured from userLocation.
   */
  fun format(userLocation: Location, item: Warning, warningType: WarnResult): WarnEventNotificationData

  /**
   * Turns a [PinV3] into the data shown in a warning notification.
   */
  fun formatPin(userLocation: Location, item: PinV3, warningType: WarnResult): WarnEventNotificationData
}
