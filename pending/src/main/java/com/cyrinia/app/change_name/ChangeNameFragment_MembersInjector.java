package com.cyrinia.app.change_name;

import dagger.MembersInjector;

/**
 * Assigns the presenter field directly, so the field must stay non-private.
 */
public final class ChangeNameFragment_MembersInjector implements MembersInjector<ChangeNameFragment> {
  public static void injectPresenter(ChangeNameFragment instance,
      ChangeNamePresenterContract presenter) {
    instance.presenter = presenter;
  }
}
