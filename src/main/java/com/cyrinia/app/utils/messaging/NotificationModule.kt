/*
 * Dagger module for the push-messaging layer. It binds the push factory and target interfaces to
 * their concrete classes, and it provides the Retrofit NotificationService plus the token
 * controller that uses it. The abstract bindings sit in the class, while constructed objects come
 * from the Providers companion, whose @JvmStatic methods let Dagger call them without an instance
 * of the module.
 */
package com.cyrinia.app.utils.messaging

import app.analytics.AnalyticsListener
import com.google.firebase.messaging.FirebaseMessaging
import com.cyrinia.app.service.notification.push.PushMessageParser
import com.cyrinia.app.service.notification.push.PushNotificationFactory
import com.cyrinia.app.service.notification.push.PushNotificationFactoryImpl
import com.cyrinia.app.service.notification.push.PushNotificationTarget
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/*
 * Dependency Injection module providing all the dependencies used in the messaging network layer.
 */
@Module
abstract class NotificationModule {

    @Binds
    abstract fun bindPushNotificationFactory(pushNotificationFactory: PushNotificationFactoryImpl): PushNotificationFactory

    /**
     * PushMessageParser is what gets injected wherever a PushNotificationTarget is requested.
     */
    @Binds
    abstract fun bindCustomerIONotificationFactory(
        pushCustomerIONotificationFactory: PushMessageParser
    ): PushNotificationTarget

    @Module
    companion object Providers {
        @JvmStatic
        @Provides
        fun provideNotificationService(retrofit: Retrofit): NotificationService =
            retrofit.create(NotificationService::class.java)

        /**
         * Builds the controller with the process-wide FirebaseMessaging instance, which it reads
         * the push token from.
         */
        @JvmStatic
        @Provides
        fun provideNotificationTokenController(
            authenticationRepository: AuthSessionStore,
            service: NotificationService,
            analytics: AnalyticsListener
        ): NotificationTokenController =
            NotificationTokenControllerImpl(
                authenticationRepository = authenticationRepository,
                service = service,
                instanceId = FirebaseMessaging.getInstance(),
                analytics = analytics
            )
    }
}
