/*
 * Sets ChangeNameFragment's presenter through one static method that writes the field directly, so
 * the field must not be private, while injectMembers throws instead of injecting.
 */
package com.cyrinia.app.change_name;

import dagger.MembersInjector;

public final class ChangeNameFragment_MembersInjector implements MembersInjector<ChangeNameFragment> {
  @Override
  public void injectMembers(ChangeNameFragment instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(ChangeNameFragment instance,
      ChangeNamePresenterContract presenter) {
    instance.presenter = presenter;
  }
}
