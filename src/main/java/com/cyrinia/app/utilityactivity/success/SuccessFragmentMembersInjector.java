/*
 * Assigns a SuccessFragment's presenter, here a concrete SuccessPresenter, from outside the
 * fragment. The interface method always throws, so the static method is the only way in.
 */
package com.cyrinia.app.utilityactivity.success;

import dagger.MembersInjector;

public final class SuccessFragmentMembersInjector implements MembersInjector<SuccessFragment> {
  @Override
  public void injectMembers(SuccessFragment instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(SuccessFragment instance, SuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
