/*
 * Assigns a LoginFragment's presenter from outside the fragment. The interface method always
 * throws UnsupportedOperationException, so the static method is the only way in.
 */
package com.cyrinia.app.utilityactivity.login;

import dagger.MembersInjector;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  @Override
  public void injectMembers(LoginFragment instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(LoginFragment instance, LoginActions presenter) {
    instance.presenter = presenter;
  }
}
