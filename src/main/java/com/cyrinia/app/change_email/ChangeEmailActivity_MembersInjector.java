/*
 * Assigns ChangeEmailActivity's presenter and user-info repository fields. Each of the two static
 * methods writes one field directly, so those fields must stay non-private and the activity must
 * stay in this package. injectMembers throws UnsupportedOperationException.
 */
package com.cyrinia.app.change_email;

import dagger.MembersInjector;

import userinfo.UserInfoRepository;

public final class ChangeEmailActivity_MembersInjector implements MembersInjector<ChangeEmailActivity> {
  @Override
  public void injectMembers(ChangeEmailActivity instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(ChangeEmailActivity instance,
      ChangeEmailPresenterContract presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserInfoRepository(ChangeEmailActivity instance, UserInfoRepository userInfoRepository) {
    instance.userInfoRepository = userInfoRepository;
  }
}
