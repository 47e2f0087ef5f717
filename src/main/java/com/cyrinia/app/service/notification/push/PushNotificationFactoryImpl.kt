/*
 * Builds a high-priority notification from push message data. Title and body fill the text. Link
 * and item id go into a tap intent, which opens MainActivity once stories onboarding is done and
 * SignupSplashActivity otherwise. When the message has a non-empty image URL, the image is fetched
 * on a background thread and attached as a big picture before the callback gets the built
 * notification. Without one, the callback runs at once on the calling thread.
 */
package com.cyrinia.app.service.notification.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.notification.model.RemoteMessageData
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.signup.SignupSplashActivity
import java.net.URL
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import timber.log.Timber

class PushNotificationFactoryImpl @Inject constructor(
    private val context: Context,
    private val storyRepository: StoryRepository
    ) :
    PushNotificationFactory {

    companion object

    /**
     * A new single-thread executor is made for each call; shutdown right after submitting still
     * lets the queued download run, then lets the thread end.
     */
    private fun downloadImageAsync(imageUrl: String, notification: NotificationCompat.Builder, onFinish: () -> Unit) {
        val executor = Executors.newSingleThreadExecutor()
        val image = Ref.ObjectRef<Bitmap>()

        executor.execute {
            downloadBigPicture(imageUrl, image, notification, onFinish)
        }
        executor.shutdown()
    }

    /**
     * Runs on the executor thread, so onFinish, and with it the caller's onSuccess, runs there
     * too; any failure still calls onFinish, giving a notification without a picture.
     */
    private fun downloadBigPicture(imageUrl: String, image: Ref.ObjectRef<Bitmap>, notification: NotificationCompat.Builder, onFinish: () -> Unit) {
        try {
            val inputStream = URL(imageUrl).openStream()
            val bitmap: Bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

            image.element = bitmap
            notification.setStyle(NotificationCompat.BigPictureStyle().bigPicture(image.element))
            onFinish()
        } catch (e: Exception) {
            e.printStackTrace()
            onFinish()
        }
    }

    override fun create(remoteMessage: RemoteMessageData, onSuccess: (Notification) -> Unit) {
        Timber.d("qqq push message data =  $remoteMessage")

        val deeplink = remoteMessage.link?.let {
            Uri.parse(it)
        }
        Timber.d("qqq deeplink =  $deeplink")
        val image = remoteMessage.image
        // A missing id becomes 0, and 0 means "no item", so the extra is added only for nonzero
        // ids.
        val itemId: Int = remoteMessage.itemId ?: 0
        val notification = NotificationCompat.Builder(context, "customer_io_push")
        val intent = if (storyRepository.isStoriesOnboarded()){
            Intent(context, MainActivity::class.java)
        } else {
            Intent(context, SignupSplashActivity::class.java)
        }

        intent.action = Intent.ACTION_MAIN

        // Set the deep link data on the intent (if available)
        deeplink?.let {
            intent.data = it
        }

        if ( itemId != 0) {
            intent.putExtra("itemId", itemId)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means intents that differ only in extras share
        // one PendingIntent. For example, an item 5 push followed by an item 7 push with the same
        // target and link leaves both taps carrying itemId 7.
        val pendingIntent = PendingIntent.getActivity(
            context,
            /* requestCode = */ 0,
            /* intent = */ intent,
            /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
        )

        notification.setContentIntent(pendingIntent)

        notification.setSmallIcon(DrawableIds.pushNotificationIcon)

        notification.setContentTitle(remoteMessage.title)
        notification.setContentText(remoteMessage.body)

        notification.setGroup("custom_push_group")
        notification.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        notification.setAutoCancel(true)

        notification.priority = NotificationCompat.PRIORITY_HIGH

        // A null or empty image string takes the synchronous path.
        if (image?.isNotEmpty() == true) {
            downloadImageAsync(image, notification) { -> onSuccess(notification.build())
            }
        } else {
            onSuccess(notification.build())
        }
    }
}
