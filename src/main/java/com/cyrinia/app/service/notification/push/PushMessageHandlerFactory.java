/*
 * Supplies PushMessageParser objects to Dagger. get() reads a Context and a Gson from the two
 * stored providers and passes them to newInstance, which calls the PushMessageParser constructor;
 * create only wraps the providers.
 */
package com.cyrinia.app.service.notification.push;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushMessageHandlerFactory implements Factory<PushMessageParser> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public PushMessageHandlerFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PushMessageParser get() {
    // The context provider is queried before the Gson provider on every call, so each call yields
    // a new parser.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static PushMessageHandlerFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new PushMessageHandlerFactory(contextProvider, gsonProvider);
  }

  public static PushMessageParser newInstance(Context context, Gson gson) {
    return new PushMessageParser(context, gson);
  }
}
