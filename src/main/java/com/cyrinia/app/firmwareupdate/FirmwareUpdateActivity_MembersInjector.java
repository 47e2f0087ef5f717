/*
 * Sets FirmwareUpdateActivity's presenter through one static method that assigns the field
 * directly, so it cannot be private. injectMembers throws UnsupportedOperationException rather
 * than injecting.
 */
package com.cyrinia.app.firmwareupdate;

import dagger.MembersInjector;

public final class FirmwareUpdateActivity_MembersInjector implements MembersInjector<FirmwareUpdateActivity> {
  @Override
  public void injectMembers(FirmwareUpdateActivity instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(FirmwareUpdateActivity instance,
      FirmwareUpdatePresenterContract presenter) {
    instance.presenter = presenter;
  }
}
