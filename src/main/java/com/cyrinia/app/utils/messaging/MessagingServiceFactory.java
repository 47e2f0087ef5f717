/*
 * Supplies a NotificationService to Dagger by resolving a Retrofit from its provider and passing
 * it to NotificationModule.provideNotificationService.
 */
package com.cyrinia.app.utils.messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MessagingServiceFactory implements Factory<NotificationService> {
  private final Provider<Retrofit> retrofitProvider;

  public MessagingServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationService get() {
    return provideMessagingApi(retrofitProvider.get());
  }

  public static MessagingServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new MessagingServiceFactory(retrofitProvider);
  }

  /**
   * The module method receives the Retrofit instance and produces the service.
   * checkNotNullFromProvides throws a NullPointerException when that method returns null, so a
   * null service is rejected here.
   */
  public static NotificationService provideMessagingApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        NotificationModule.provideNotificationService(retrofit));
  }
}
