/*
 * Shows a reminder or a warning as one high-priority notification that opens SignupSplashActivity
 * when tapped and is cancelled ten seconds after being posted. Both entry points share one
 * notification id, so a new notification replaces the one already showing. The pending dismiss
 * timer is disposed before each post, which stops an older timer from cancelling the newer
 * notification early.
 */
package app.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.signup.SignupSplashActivity
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NotificationHelper @Inject constructor(private val context: Context,
                                             private val notificationManager: NotificationManagerCompat,
                                             private val scheduler: Scheduler) : ReminderNotifier
{
    // Starts out already disposed, so the first dispose call in postNotification does nothing.
    private var dismissTimer: Disposable = Disposables.disposed();

    companion object {
        private const val ID_NOTIFICATION = 1024;
    }

    private fun buildNotification(@StringRes title: Int, @DrawableRes icon: Int): Notification
    {
        // Posts on the "default" channel. On Android 8 and later that channel must exist, or the
        // notification is not shown.
        val builder = NotificationCompat.Builder(context, "default");

        val intent: Intent = Intent(context, SignupSplashActivity::class.java);
        intent.setAction(Intent.ACTION_MAIN)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every post.
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        val pondIntent = PendingIntent.getActivity(context, 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        builder.setContentIntent(pondIntent);
        builder.setSmallIcon(icon)

        // The small icon resource is also decoded as the large bitmap. decodeResource returns null
        // for drawables that are not bitmaps, such as vectors.
        val bm = BitmapFactory.decodeResource(context.resources, icon);
        builder.setLargeIcon(bm)
        builder.setContentTitle(context.getString(title))
        builder.setGroup("default")

        builder.setDefaults(Notification.DEFAULT_VIBRATE)

        builder.setAutoCancel(true)
        builder.setPriority(Notification.PRIORITY_HIGH);


        return builder.build();
    }

    private fun postNotification(@StringRes title: Int, @DrawableRes icon: Int)
    {
        dismissTimer.dispose()
        notificationManager.notify(ID_NOTIFICATION, buildNotification(title, icon));
        // The timer runs on RxJava's computation scheduler, and observeOn moves the cancel call
        // onto the injected scheduler.
        dismissTimer = Completable.timer(10000, TimeUnit.MILLISECONDS)
                .observeOn(scheduler)
                .subscribe { cancelNotification() };
    }

    private fun cancelNotification()
    {
        notificationManager.cancel(ID_NOTIFICATION);
    }

    override fun showReminder()
    {
        postNotification(AppResourceIds.reminderTitle, DrawableIds.reminderIcon);
    }

    override fun showWarning()
    {
        postNotification(AppResourceIds.warningTitle, DrawableIds.warningIcon);
    }
}
