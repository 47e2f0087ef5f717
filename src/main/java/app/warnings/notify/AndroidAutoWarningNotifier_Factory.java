/*
 * Constructs an AndroidAutoWarningNotifier from a Context and a WhitelistRepository. create keeps
 * the two providers, and get() resolves both on every call and passes them to newInstance, so each
 * call returns a new notifier built from whatever the providers hand out. Callers that already
 * hold both values can call newInstance and skip the providers.
 */
package app.warnings.notify;

import android.content.Context;

import com.cyrinia.app.utils.device.WhitelistRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidAutoWarningNotifier_Factory implements Factory<AndroidAutoWarningNotifier> {
  private final Provider<Context> contextProvider;

  private final Provider<WhitelistRepository> whitelistRepositoryProvider;

  public AndroidAutoWarningNotifier_Factory(Provider<Context> contextProvider,
      Provider<WhitelistRepository> whitelistRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.whitelistRepositoryProvider = whitelistRepositoryProvider;
  }

  public static AndroidAutoWarningNotifier_Factory create(Provider<Context> contextProvider,
      Provider<WhitelistRepository> whitelistRepositoryProvider) {
    return new AndroidAutoWarningNotifier_Factory(contextProvider, whitelistRepositoryProvider);
  }

  public static AndroidAutoWarningNotifier newInstance(Context context,
      WhitelistRepository whitelistRepository) {
    return new AndroidAutoWarningNotifier(context, whitelistRepository);
  }

  @Override
  public AndroidAutoWarningNotifier get() {
    return newInstance(contextProvider.get(), whitelistRepositoryProvider.get());
  }
}
