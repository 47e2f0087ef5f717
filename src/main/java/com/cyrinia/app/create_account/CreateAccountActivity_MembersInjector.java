/*
 * Writes CreateAccountActivity's presenter and navigator fields through two static methods, one
 * field each. injectMembers throws UnsupportedOperationException, so callers must use the static
 * methods.
 */
package com.cyrinia.app.create_account;

import dagger.MembersInjector;

import userinfo.UserInfoRepository;

public final class CreateAccountActivity_MembersInjector implements MembersInjector<CreateAccountActivity> {
  @Override
  public void injectMembers(CreateAccountActivity instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(CreateAccountActivity instance, CreateAccountContract presenter) {
    instance.presenter = presenter;
  }

  /**
   * The value is stored as given and replaces any earlier one; passing null simply clears the
   * field.
   */
  public static void injectNavigator(CreateAccountActivity instance, UserInfoRepository navigator) {
    instance.navigator = navigator;
  }
}
