/*
 * Dagger factory for TrafikAlarmDatabase. get() resolves the Context and calls
 * AppModule.provideDatabase, which builds a new Room database each time it runs. Reuse of one
 * instance comes from the @Singleton scope on the module method, which the component applies
 * around this factory.
 */
package app.di;

import android.content.Context;

import com.cyrinia.app.models.database.TrafikAlarmDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the TrafikAlarmDatabase from AppModule.provideDatabase.
 */
public final class AppModule_ProvideDatabaseFactory implements Factory<TrafikAlarmDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrafikAlarmDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseFactory(module, contextProvider);
  }

  /**
   * Null results are rejected with a NullPointerException.
   */
  public static TrafikAlarmDatabase provideDatabase(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
