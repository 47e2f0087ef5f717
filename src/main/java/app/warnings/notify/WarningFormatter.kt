/*
 * Builds generic notification data for any Warning or PinV3 and acts as the fallback for
 * SpeedCameraWarningFormatter. Both methods measure the distance from the user to the item and
 * format it. Type 1 gets the info icon and the speed camera title, and every other type gets the
 * alert icon and the warning title. The item's own type is passed through as the first value,
 * unlike the fixed 1 or 6 used by the speed camera formatter.
 */
package app.warnings.notify

import android.content.Context
import android.location.Location
import app.notification.model.WarnEventNotificationData
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarnResult
import com.cyrinia.app.utils.location.DistanceFormatter
import javax.inject.Inject

class WarningFormatter @Inject constructor(
  private val distanceFormatter: DistanceFormatter,
  private val context: Context
) : WarningFormatterContract {

  override fun format(
    userLocation: Location,
    item: Warning,
    warningType: WarnResult
  ): WarnEventNotificationData {
    val distanceMeters = item.location.distanceTo(userLocation)
    val distanceText = distanceFormatter.format(distanceMeters)

    return if (item.normalizedType == 1) {
      WarnEventNotificationData(
        item.normalizedType, com.cyrinia.app.DrawableIds.infoIcon,
        "${context.getString(com.cyrinia.app.AppResourceIds.speedCameraTitle)}, $distanceText",
        item.address ?: ""
      )
    } else {
      // Here the comma in the title is followed by two spaces before the distance, while the type
      // 1 title uses one.
      WarnEventNotificationData(
        item.normalizedType, com.cyrinia.app.DrawableIds.alertIcon,
        "${context.getString(com.cyrinia.app.AppResourceIds.warningTitle)},  $distanceText",
        item.address ?: ""
      )
    }
  }

  override fun formatPin(userLocation: Location, item: PinV3, warningType: WarnResult): WarnEventNotificationData {
    // location of the pin, for the distance calculation
    val location = Location("").apply {
      // Coordinates are read as longitude then latitude, and fewer than two entries make this
      // index access throw.
      longitude = item.location.coordinates[0].toDouble()
      latitude = item.location.coordinates[1].toDouble()
    }

    val distanceMeters = location.distanceTo(userLocation)
    val distanceText = distanceFormatter.format(distanceMeters)

    // PinV3 addresses are passed on as they are, with no null fallback here.
    return if (item.type == 1) {
      WarnEventNotificationData(
        item.type,
        com.cyrinia.app.DrawableIds.infoIcon,
        "${context.getString(com.cyrinia.app.AppResourceIds.speedCameraTitle)}, $distanceText",
        item.address
      )
    } else {
      WarnEventNotificationData(
        item.type,
        com.cyrinia.app.DrawableIds.alertIcon,
        "${context.getString(com.cyrinia.app.AppResourceIds.warningTitle)},  $distanceText",
        item.address
      )
    }
  }

}
