/*
 * Produces the Intent bound by AppModule.provideServiceIntent from the Context that
 * contextProvider yields. Each get() calls the module again and keeps nothing between calls. The
 * result is whatever the module builds for that Context, checked for null before it is returned.
 */
package app.di;

import android.content.Context;
import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Intent from AppModule.provideServiceIntent.
 */
public final class AppModule_ProvideServiceIntentFactory implements Factory<Intent> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideServiceIntentFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Intent get() {
    return provideServiceIntent(module, contextProvider.get());
  }

  public static AppModule_ProvideServiceIntentFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideServiceIntentFactory(module, contextProvider);
  }

  public static Intent provideServiceIntent(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceIntent(context));
  }
}
