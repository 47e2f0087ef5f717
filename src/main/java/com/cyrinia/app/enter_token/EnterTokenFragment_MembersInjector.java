/*
 * Sets EnterTokenFragment's presenter through one static method that writes the field directly, so
 * the field must not be private, while injectMembers throws instead of injecting.
 */
package com.cyrinia.app.enter_token;

import dagger.MembersInjector;

public final class EnterTokenFragment_MembersInjector implements MembersInjector<EnterTokenFragment> {
  @Override
  public void injectMembers(EnterTokenFragment instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(EnterTokenFragment instance,
      EnterTokenPresenterContract presenter) {
    instance.presenter = presenter;
  }
}
