package com.cyrinia.app.utilityactivity.success;

import dagger.MembersInjector;

/**
 * Writes the presenter field directly, so it must remain non-private and non-final.
 */
public final class SuccessFragmentMembersInjector implements MembersInjector<SuccessFragment> {
  public static void injectPresenter(SuccessFragment instance, SuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
