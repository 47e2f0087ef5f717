/*
 * Supplies Gson with no dependencies. create returns one shared factory instance, and each get
 * calls NetworkModule.provideGson again and null-checks the result.
 */
package com.cyrinia.app.utils.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  public static GsonFactory create() {
    return GsonHolder.getInstance();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  private static final class GsonHolder {
    /**
     * The holder defers building the instance until create first runs. The JVM runs that class
     * initialization once, even under concurrent calls.
     */
    private static final GsonFactory INSTANCE = new GsonFactory();

    static GsonFactory getInstance() {
      return INSTANCE;
    }
  }
}
