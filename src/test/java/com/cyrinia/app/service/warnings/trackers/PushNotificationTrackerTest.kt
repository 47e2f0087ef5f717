/*
 * Drives PushNotificationTracker from the Firebase messaging service. The service is given the
 * event provider the tracker listens on, so each RemoteMessage passed to onMessageReceived reaches
 * the tracker through that provider. The factory records every RemoteMessageData it receives and
 * returns an empty Notification. Robolectric's notification manager shadow then shows what was
 * posted and under which ids.
 */
package com.cyrinia.app.service.warnings.trackers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import app.notification.model.RemoteMessageData
import com.cyrinia.app.service.notification.push.PushNotificationFactory
import com.cyrinia.app.service.notification.push.PushNotificationTarget
import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService
import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageServiceMembersInjector
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTrackerTest {

    @Test
    fun messagesHandedToTheMessagingServiceAreParsedAndPostedUnderGrowingIdsWithOneSummary() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val parsed = mutableListOf<RemoteMessageData>()
        // Records every parsed message and completes at once with a new Notification, so posting
        // never waits on building content.
        val factory = object : PushNotificationFactory {
            override fun create(remoteMessage: RemoteMessageData, onSuccess: (Notification) -> Unit) {
                parsed += remoteMessage
                onSuccess(Notification())
            }
        }
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserSettingsManager::class.java)) { _, _, _ -> null } as UserSettingsManager
        val events = EventProviderImpl()
        // Schedulers.trampoline() runs scheduled work on the thread that submits it instead of on
        // a pool.
        PushNotificationTracker(factory, object : PushNotificationTarget {}, Schedulers.trampoline(),
            NotificationManagerCompat.from(context), events, context, Gson(), settings).start()

        // buildService().get() creates the service without calling onCreate. The event provider is
        // injected by hand, and it is the same instance the tracker was started on.
        val service = Robolectric.buildService(CyriniaFirebaseMessageService::class.java).get()
        CyriniaFirebaseMessageServiceMembersInjector.injectEventProvider(service, events)
        // Wraps key/value pairs in a RemoteMessage addressed to "to" and hands it to the service's
        // receive callback.
        fun push(vararg data: Pair<String, String>) =
            service.onMessageReceived(RemoteMessage.Builder("to").setData(mapOf(*data)).build())
        // The first message carries a link and an itemId and the second only a title; the last two
        // carry only a type field.
        push("title" to "Cameras", "body" to "New here", "link" to "cyrinia://news/4", "itemId" to "4")
        push("title" to "Second")
        push("type" to "feature-manifest")
        push("type" to "other")

        // Only the first two messages reach the factory. The itemId string "4" becomes the number
        // 4, and the title-only message has neither field, giving null for both.
        assertEquals(listOf("cyrinia://news/4", null), parsed.map { it.link })
        assertEquals(listOf(4, null), parsed.map { it.itemId })
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // allNotifications counts every post, which is three here, while activeNotifications keeps
        // one entry per id.
        assertEquals(3, shown.size)
        // The three posts sit under distinct ids: 2222 and 2223 are consecutive, and 22 stands
        // apart from them.
        assertEquals(setOf(22, 2222, 2223), shadowOf(context.getSystemService(NotificationManager::class.java))
            .activeNotifications.map { it.id }.toSet())
    }
}
