/*
 * Dagger factory for the Context binding. get() fetches the BaseApplication from its provider and
 * returns it through AppModule.provideContext, so every Context injected at application level is
 * the application object.
 */
package app.di;

import android.content.Context;

import com.cyrinia.app.app.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Context from AppModule.provideContext.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  /**
   * Source of the application instance, read again at each get().
   */
  private final Provider<BaseApplication> applicationProvider;

  public AppModule_ProvideContextFactory(AppModule module,
      Provider<BaseApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(AppModule module,
      Provider<BaseApplication> applicationProvider) {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }

  /**
   * Wraps the module result in a null check that throws rather than injecting null.
   */
  public static Context provideContext(AppModule instance, BaseApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }
}
