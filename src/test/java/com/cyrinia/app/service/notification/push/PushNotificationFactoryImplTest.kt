/*
 * Checks where the notification built by PushNotificationFactoryImpl leads. build passes a Proxy
 * StoryRepository whose isStoriesOnboarded returns the given flag, and it takes the notification
 * handed to the create callback. When stories are onboarded, the content intent targets
 * MainActivity with the message's link as data and an itemId extra. Before onboarding, a message
 * with no item or link leads to SignupSplashActivity with no itemId extra.
 */
package com.cyrinia.app.service.notification.push

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.notification.model.RemoteMessageData
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.signup.SignupSplashActivity
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationFactoryImplTest {

    private fun build(onboarded: Boolean, data: RemoteMessageData): Notification {
        // Every other repository method returns null, which is only usable by methods with object
        // return types.
        val stories = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoryRepository::class.java)) { _, m, _ ->
            if (m.name == "isStoriesOnboarded") onboarded else null
        } as StoryRepository
        var built: Notification? = null
        // built!! fails unless create calls its callback before returning.
        PushNotificationFactoryImpl(ApplicationProvider.getApplicationContext<Context>(), stories).create(data) { built = it }
        return built!!
    }

    @Test
    fun messageOpensItsDeepLinkWithTheItemOnTheMainScreenOrTheSplashBeforeOnboarding() {
        val message = RemoteMessageData(4, "Cameras", "New here", "cyrinia://news/4", null, null)
        val shown = build(true, message)
        // savedIntent is the Intent that the shadow records for the notification's PendingIntent.
        val intent = shadowOf(shown.contentIntent).savedIntent

        assertEquals("customer_io_push", shown.channelId)
        assertEquals("Cameras", shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("cyrinia://news/4", intent.dataString)
        assertEquals(4, intent.getIntExtra("itemId", 0))
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        // Clearing itemId and link while onboarding is false tests both the other target screen
        // and the missing extra.
        val beforeOnboarding = shadowOf(build(false, message.copy(itemId = null, link = null)).contentIntent).savedIntent
        assertEquals(SignupSplashActivity::class.java.name, beforeOnboarding.component!!.className)
        assertEquals(false, beforeOnboarding.hasExtra("itemId"))
    }
}
