package com.cyrinia.app.enter_token;

import dagger.MembersInjector;

public final class EnterTokenFragment_MembersInjector implements MembersInjector<EnterTokenFragment> {
  /**
   * Assigns the field directly, so a second call replaces the earlier presenter.
   */
  public static void injectPresenter(EnterTokenFragment instance,
      EnterTokenPresenterContract presenter) {
    instance.presenter = presenter;
  }
}
