/*
 * Builds SharedPreferencesManager for the graph from two providers, resolving both at every get()
 * and passing them to newInstance, which calls the constructor directly. Code that already holds
 * the preferences and a Gson can call newInstance itself. create only pairs the providers and
 * resolves neither until get() runs.
 */
package app.preferences;

import android.content.SharedPreferences;
import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Each get() makes a new SharedPreferencesManager over the preferences and Gson the providers give.
 */
public final class SharedPreferencesManagerFactory implements dagger.internal.Factory<SharedPreferencesManager> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public SharedPreferencesManagerFactory(Provider<SharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    return newInstance(prefsProvider.get(), gsonProvider.get());
  }

  public static SharedPreferencesManagerFactory create(Provider<SharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    return new SharedPreferencesManagerFactory(prefsProvider, gsonProvider);
  }

  public static SharedPreferencesManager newInstance(SharedPreferences prefs, Gson gson) {
    return new SharedPreferencesManager(prefs, gson);
  }
}
