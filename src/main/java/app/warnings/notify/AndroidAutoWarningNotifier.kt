/*
 * Builds the system notification for a warning event from the title, address and icon in a
 * WarnEventNotificationData. When the whitelist repository reports that navigation checks passed,
 * a car app extension is added first, and tapping it opens AndroidAutoService. The phone
 * notification always opens MainActivity with a "mapsFragment" extra of "MainScreen". Every result
 * uses the "warning" channel and group, maximum priority and public visibility, and cancels itself
 * when tapped.
 */
package app.warnings.notify

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.car.app.notification.CarAppExtender
import androidx.car.app.notification.CarPendingIntent
import androidx.core.app.NotificationCompat
import app.notification.model.WarnEventNotificationData
import com.cyrinia.app.android_auto.AndroidAutoService
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.utils.device.WhitelistRepository
import javax.inject.Inject
import timber.log.Timber

class AndroidAutoWarningNotifier @Inject constructor(
  private val context: Context,
  private val whitelistRepository: WhitelistRepository
) : WarningNotifier {

  override fun buildNotification(data: WarnEventNotificationData): Notification {
    val builder = NotificationCompat.Builder(context, "warning")
    Timber.d("qqq HOC: - Fire Notification")
    // If the checks fail, the car extension is skipped and only the phone fields below are set.
    if (whitelistRepository.navigationChecksPassed()) {
      val carExtender = CarAppExtender.Builder()
        .setContentTitle(data.title)
        .setContentText(data.address)
        .setContentIntent(
          CarPendingIntent.getCarApp(
            context.applicationContext, 0,
            Intent(Intent.ACTION_VIEW)
              .setComponent(ComponentName(context.applicationContext, AndroidAutoService::class.java)),
            0
          )
        )
        .setSmallIcon(data.iconDrawableRes)
        .build()
      builder.extend(carExtender)
    }
    builder.setSmallIcon(data.iconDrawableRes)
    builder.setAutoCancel(true)
    val intent = Intent(context, MainActivity::class.java)
    intent.action = Intent.ACTION_MAIN
    intent.addFlags(
      Intent.FLAG_ACTIVITY_NEW_TASK or
        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
        Intent.FLAG_ACTIVITY_NO_USER_ACTION
    )
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    intent.putExtra("mapsFragment", "MainScreen")

    // With request code 0 and FLAG_UPDATE_CURRENT, each new warning updates the extras of the same
    // pending intent instead of adding another one.
    val contentIntent = PendingIntent.getActivity(
      context, 0,
      intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT)
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    builder.setContentTitle(data.title)
    builder.setContentText(data.address)
    builder.setStyle(NotificationCompat.BigTextStyle().bigText(data.address))
    builder.setGroup("warning")
    // Fourteen 500 ms entries alternate off and on, starting with a 500 ms delay, which gives
    // seven vibrations.
    builder.setVibrate(longArrayOf(500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500))
    builder.setDefaults(Notification.DEFAULT_VIBRATE)
    builder.setContentIntent(contentIntent)
    builder.setPriority(NotificationCompat.PRIORITY_MAX)
    return builder.build()
  }
}
