/*
 * Turns speed camera warnings and pins into notification data and hands every other case to the
 * injected WarningFormatter. It first measures and formats the distance from the user. Type 1 then
 * picks a builder by subtype and falls back to the converter when no subtype matches. Types 2, 3,
 * 6 and 7 become alerts, and other types go straight to the converter. The SpeedCamera and PinV3
 * builders run in parallel: camera builders read speed and address from the camera, and pin
 * builders take speed from typeAttributes and use the pin's address.
 */
package app.warnings.notify

import android.content.Context
import android.location.Location
import app.notification.model.WarnEventNotificationData
import app.utils.isNotNullOrAlmostZero
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarnResult
import com.cyrinia.app.utils.location.DistanceFormatter
import javax.inject.Inject

class SpeedCameraWarningFormatter @Inject constructor(
  private val distanceFormatter: DistanceFormatter,
  private val context: Context,
  private val converter: WarningFormatter
) : WarningFormatterContract {

  override fun format(
    userLocation: Location,
    item: Warning,
    warningType: WarnResult
  ): WarnEventNotificationData {
    // A Warning that is not a SpeedCamera is never formatted by this class.
    return if (item is SpeedCamera) formatSpeedCamera(userLocation, item, warningType)
    else converter.format(userLocation, item, warningType)
  }

  /**
   * Alerts carry 6 and the alert icon, and info entries carry 1 and the info icon, whatever the
   * item's own type was; for example, a type 2 camera ends up as 6.
   */
  private fun createAlert(title: String, subTitle: String) = WarnEventNotificationData(
    6,
    com.cyrinia.app.DrawableIds.alertIcon, title, subTitle
  )

  private fun createInfo(title: String, subTitle: String) = WarnEventNotificationData(
    1,
    com.cyrinia.app.DrawableIds.infoIcon, title, subTitle
  )

  /**
   * Speed is prefixed only when it is positive, so null or 0f leaves just the address, and 42.7f
   * shows as "42" because toInt truncates.
   */
  private fun appendSpeed(speed: Float?, address: String) =
    if (speed != null && speed > 0f) {
      context.getString(com.cyrinia.app.AppResourceIds.speedAndAddressFormat, speed.toInt().toString(), address)
    } else {
      address
    }

  private fun formatSpeedCamera(
    userLocation: Location,
    speedCam: SpeedCamera,
    warningType: WarnResult
  ): WarnEventNotificationData {
    val distanceMeters = speedCam.location.distanceTo(userLocation)
    val distanceText = distanceFormatter.format(distanceMeters)

    return when (speedCam.normalizedType) {
      1 -> {
        // A null result means no subtype matched, so the converter's generic speed camera text is
        // used instead.
        formatSpeedCameraByType(distanceText, speedCam, warningType) ?:
        converter.format(userLocation, speedCam, warningType)
      }
      2, 3, 6, 7 -> {
        buildSpeedCameraAlert(speedCam, distanceText)
      }
      else -> converter.format(userLocation, speedCam, warningType)
    }
  }

  private fun formatPinSpeedCamera(
    distanceText: String,
    item: PinV3,
    warningType: WarnResult,
    userLocation: Location
  ): WarnEventNotificationData? {
    return when (item.subType) {
      // When branches are checked in order, so subtypes 0 and 11 take the distance title even if
      // speedCameraSubtypes also contains them.
      0, 11 -> {
        val speed = item.typeAttributes?.speed?.toFloat()
        buildPinDistanceWarning(speed, item.address, distanceText)
      }
      in Warning.speedCameraSubtypes -> {
        val speed = item.typeAttributes?.speed?.toFloat()
        buildPinSpeedWarning(speed, item.address, distanceText)
      }
      19 -> {
        val speed = item.typeAttributes?.speed?.toFloat()
        buildTypedPinWarning(speed, item.address, distanceText, warningType)
      }
      192 -> {
        buildGenericWarning(item.address)
      }
      else ->
        null
    }
  }

  private fun formatSpeedCameraByType(
    distance: String,
    speedCam: SpeedCamera,
    warningType: WarnResult
  ): WarnEventNotificationData? {
    // Uses the same subtype order as formatPinSpeedCamera, but speed and address come from the
    // camera itself.
    return when (speedCam.subtype) {
      0, 11 -> {
        buildDistanceWarning(speedCam, distance)
      }
      in Warning.speedCameraSubtypes -> {
        buildSpeedWarning(speedCam, distance)
      }
      19 -> {
        buildTypedWarning(speedCam, distance, warningType)
      }
      192 -> {
        buildFixedCameraWarning(speedCam)
      }
      else -> null
    }
  }

  override fun formatPin(userLocation: Location, item: PinV3, warningType: WarnResult): WarnEventNotificationData {
    // Coordinates are read in longitude, latitude order, and the empty provider string only labels
    // this temporary Location.
    val location = Location("").apply {
      longitude = item.location.coordinates[0].toDouble()
      latitude = item.location.coordinates[1].toDouble()
    }
    val distanceMeters = location.distanceTo(userLocation)
    val distanceText = distanceFormatter.format(distanceMeters)

    return when (item.type) {
      1 -> {
        formatPinSpeedCamera(distanceText, item, warningType, userLocation) ?:
                converter.formatPin(userLocation, item, warningType)
      }
      2, 3, 6, 7 -> {
        val speed = item.typeAttributes?.speed?.toFloat()
        // Pin alerts take their speed from typeAttributes, since PinV3 has no top-level speed.
        buildPinAlert(item, distanceText, speed)
      }
      else -> {
        converter.formatPin(userLocation, item, warningType)
      }
    }
  }

  /* WarnEventNotificationData creation */


  private fun buildSubtitle(item: SpeedCamera): String {
    // isNotNullOrAlmostZero decides whether speed is prefixed. Unlike appendSpeed, the raw speed
    // is printed with toString rather than truncated with toInt.
    return if (item.speed?.toFloat().isNotNullOrAlmostZero()) {
      context.getString(com.cyrinia.app.AppResourceIds.speedAndAddressFormat, item.speed?.toString() ?: "", item.address ?: "")
    } else {
      item.address ?: ""
    }
  }

  private fun buildSpeedWarning(speedCamera: SpeedCamera, distance: String): WarnEventNotificationData {
    val title = context.getString(com.cyrinia.app.AppResourceIds.speedCameraWarningTitle, distance)
    return createInfo(title, buildSubtitle(speedCamera))
  }

  private fun buildPinSpeedWarning(speed: Float?, address: String, distance: String): WarnEventNotificationData {
    val title = context.getString(com.cyrinia.app.AppResourceIds.speedCameraWarningTitle, distance)
    return createInfo(title, appendSpeed(speed, address))
  }

  private fun buildSpeedCameraAlert(speedCamera: SpeedCamera, distance: String): WarnEventNotificationData {
    val title = context.getString(com.cyrinia.app.AppResourceIds.alertWarningTitle, distance)
    return createAlert(title, buildSubtitle(speedCamera))
  }

  private fun buildPinAlert(pin: PinV3, distance: String, speed: Float?): WarnEventNotificationData {
    val title = context.getString(com.cyrinia.app.AppResourceIds.alertWarningTitle, distance)
    return createAlert(title, appendSpeed(speed, pin.address))
  }

  private fun buildFixedCameraWarning(speedCamera: SpeedCamera): WarnEventNotificationData {
    // The %s placeholder is filled by plain text replacement instead of format arguments, and the
    // subtitle is left empty.
    val title = context.getString(com.cyrinia.app.AppResourceIds.fixedCameraWarningTitle).replace("%s", speedCamera.address ?: "")
    return createInfo(title, "")
  }

  private fun buildGenericWarning(address: String): WarnEventNotificationData {
    return createInfo(context.getString(com.cyrinia.app.AppResourceIds.fixedCameraWarningTitle).replace("%s", address), "")
  }

  private fun buildTypedWarning(
    speedCamera: SpeedCamera,
    distance: String,
    type: WarnResult
  ): WarnEventNotificationData {
    // Only PinResult, whose title includes the distance, and SecondaryResult, whose title has
    // none, are accepted. Any other WarnResult for subtype 19 throws IllegalStateException, and
    // the exception propagates out of format.
    val title = when (type) {
      is WarnResult.PinResult -> context.getString(com.cyrinia.app.AppResourceIds.pinWarningTitle, distance)
      is WarnResult.SecondaryResult -> context.getString(com.cyrinia.app.AppResourceIds.secondaryWarningTitle)
      else -> throw IllegalStateException("Other types shouldn't be here!")
    }
    return createInfo(title, buildSubtitle(speedCamera))
  }

  private fun buildTypedPinWarning(
    speed: Float?,
    address: String,
    distance: String,
    type: WarnResult
  ): WarnEventNotificationData {
    // The title rules and the exception match buildTypedWarning, but the subtitle comes from the
    // pin's speed and address.
    val title = when (type) {
      is WarnResult.PinResult -> context.getString(com.cyrinia.app.AppResourceIds.pinWarningTitle, distance)
      is WarnResult.SecondaryResult -> context.getString(com.cyrinia.app.AppResourceIds.secondaryWarningTitle)
      else -> throw IllegalStateException("Other types shouldn't be here!")
    }
    return createInfo(title, appendSpeed(speed, address))
  }

  private fun buildDistanceWarning(speedCamera: SpeedCamera, distance: String): WarnEventNotificationData {
    // The title joins the speed camera label and the distance with a comma and a space; for
    // example, a distance text of "300 m" ends the title with ", 300 m".
    return createInfo("${context.getString(com.cyrinia.app.AppResourceIds.speedCameraTitle)}, $distance", buildSubtitle(speedCamera))
  }

  private fun buildPinDistanceWarning(speed: Float?, address: String, distance: String): WarnEventNotificationData {
    return createInfo("${context.getString(com.cyrinia.app.AppResourceIds.speedCameraTitle)}, $distance", appendSpeed(speed, address))
  }
}
